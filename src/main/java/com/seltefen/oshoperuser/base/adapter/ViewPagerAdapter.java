/*
 * Subclass that only forwards the view list and adds no behaviour.
 */
package com.seltefen.oshoperuser.base.adapter;

import android.view.View;

import java.util.List;

/**
 * The app's pager over a list of views (welcome guide, home banner); same as the image module's.
 */
public class ViewPagerAdapter extends com.seltefen.image.ViewPagerAdapter {

    public ViewPagerAdapter(List<View> views) {
        super(views);
    }
}
