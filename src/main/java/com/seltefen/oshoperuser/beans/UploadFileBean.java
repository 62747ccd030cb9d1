/*
 * Carries the single URL string that an upload response returns, read through its one getter.
 */
package com.seltefen.oshoperuser.beans;

/**
 * One uploaded file: the URL the server keeps it under.
 */
public class UploadFileBean {

    private String material_url;

    public String getMaterial_url() {
        return material_url;
    }
}
