/*
 * Reuses HangyeBean as the item type, so article list rows and home news rows share one shape.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * One page of articles of a category.
 */
public class IndustoryListResult {

    private List<HomePageData.HangyeBean> list;

    public List<HomePageData.HangyeBean> getList() {
        return list;
    }
}
