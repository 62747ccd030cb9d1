/*
 * An immutable pair built in code. The name and icon are fixed by the constructor and nothing
 * changes them afterwards.
 */
package com.seltefen.oshoperuser.beans;

/**
 * A goods category on the home page: its name and its icon (a drawable resource id).
 */
public class CategoryBean {

    private String name;
    /**
     * A drawable resource id, not an image URL.
     */
    private int imgRes;

    public CategoryBean(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }
}
