// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter: a GridView that can carry
// footer views (extra cells after the data, disabled, so never passed to the item click listener).
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> footers = new ArrayList<>();
    private FooterAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each footer here takes one ordinary grid cell after the data, whereas the library's grid
     * stretches a footer across the whole row.
     */
    public void addFooterView(View v) {
        footers.add(v);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapper = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /** The app's adapter followed by one cell per footer view. */
    private class FooterAdapter extends BaseAdapter {
        final ListAdapter data;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        FooterAdapter(ListAdapter data) {
            this.data = data;
            data.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return data.getCount() + footers.size();
        }

        @Override
        public boolean isEmpty() {
            return data.isEmpty();
        }

        @Override
        public Object getItem(int position) {
            return position < data.getCount() ? data.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < data.getCount() ? data.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return data.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return data.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < data.getCount() ? data.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return footers.isEmpty() && data.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return position < data.getCount() && data.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position < data.getCount() ? data.getView(position, convertView, parent) : footers.get(position - data.getCount());
        }
    }
}
