/*
 * Base ListView adapter that counts and indexes the shared list and uses each position as its item
 * id. It delegates every row to the subclass's getItemView.
 */
package com.seltefen.base.ui.ptr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter of the pull-to-refresh screens: counts and returns the items of the list given to
 * the constructor, which the screen clears and refills in place.
 */
public abstract class BasePtrAdapter extends BaseAdapter {
    protected Context context;
    /**
     * The list is held by reference, so its changes appear after notifyDataSetChanged.
     */
    protected List dataList;

    public BasePtrAdapter(Context context, List dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public Context getContext() {
        return context;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public List getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list and a position below getCount().
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
