/*
 * Holds a start image string and an int has_content value, each with a plain getter and setter.
 */
package com.seltefen.oshoperuser.beans;

public class LoadingImgBean {
    private String start_img;
    /**
     * An int, not a boolean; any value is stored as given.
     */
    private int has_content;

    public int getHas_content() {
        return has_content;
    }

    public void setHas_content(int has_content) {
        this.has_content = has_content;
    }

    public String getStart_img() {
        return start_img;
    }

    public void setStart_img(String start_img) {
        this.start_img = start_img;
    }
}
