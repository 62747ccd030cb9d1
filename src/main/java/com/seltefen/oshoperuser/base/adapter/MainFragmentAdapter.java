/*
 * FragmentPagerAdapter backed by a list the caller builds: the list size is the page count and
 * each index is the page's position.
 */
package com.seltefen.oshoperuser.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages: one tab fragment a page, in the order of the list.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position, so each
        // listed fragment is added once and then reattached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
