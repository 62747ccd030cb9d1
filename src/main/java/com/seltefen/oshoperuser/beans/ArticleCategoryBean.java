/*
 * Holds one category with getters only; the fields have no setters, so they are set by reflection
 * when parsed.
 */
package com.seltefen.oshoperuser.beans;

/**
 * An article category; cate_id doubles as the id of its tab's RadioButton.
 */
public class ArticleCategoryBean {

    /**
     * An int, so it can be handed straight to a view as its id.
     */
    private int cate_id;
    private String cate_name;

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
