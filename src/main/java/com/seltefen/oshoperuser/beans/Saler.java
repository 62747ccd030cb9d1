/*
 * Holds one person's profile as parsed, with display fields and contact fields. Everything is text
 * with getters only, so phone_mob and qq keep exactly the characters sent, including leading
 * zeros.
 */
package com.seltefen.oshoperuser.beans;

/**
 * A salesman (业务员) or his supervisor, as get_yewu_info / get_yewu_zhuguan send it.
 */
public class Saler {

    private String id;
    /**
     * An image address to load, not image data.
     */
    private String head_img;
    private String realname;
    private String phone_mob;
    private String qq;
    private String signature;

    public String getId() {
        return id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public String getQq() {
        return qq;
    }

    public String getSignature() {
        return signature;
    }
}
