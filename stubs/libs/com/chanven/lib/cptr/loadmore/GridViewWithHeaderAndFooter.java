// Stand-in for CommonPullToRefresh's com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter: a GridView that can carry
// footer views (shown as extra cells after the data, never passed to the item click listener).
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> footers = new ArrayList<>();
    private FooterAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View v) {
        footers.add(v);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public boolean removeFooterView(View v) {
        boolean removed = footers.remove(v);
        if (removed && wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
        return removed;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
        }
        wrapper = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (wrapper != null && position < wrapper.data.getCount()) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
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

        void release() {
            data.unregisterDataSetObserver(observer);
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
