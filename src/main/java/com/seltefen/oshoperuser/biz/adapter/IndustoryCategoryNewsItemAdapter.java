/*
 * Adds nothing to ItemIndustryNewsAdapter; it only gives the category screen its own adapter type
 * with identical rows.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;

import java.util.List;

/**
 * Article row of a news category screen: the same HangyeBean row as the home page's news list.
 */
public class IndustoryCategoryNewsItemAdapter extends ItemIndustryNewsAdapter {

    public IndustoryCategoryNewsItemAdapter(Context context, List dataList) {
        super(context, dataList);
    }
}
