/*
 * Holds one parsed page of goods. total_count stays text here, so parse it as a number before
 * comparing it with the count of goods loaded so far.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * One page of goods; total_count counts the matching goods over all pages.
 */
public class GoodsListBean {

    private List<GoodsBean> list;
    private String total_count;

    public List<GoodsBean> getList() {
        return list;
    }

    public String getTotal_count() {
        return total_count;
    }
}
