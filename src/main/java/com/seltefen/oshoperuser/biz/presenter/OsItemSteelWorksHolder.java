/*
 * Holds the icon, name, count and container views of one steel-works row so that a RecyclerView
 * adapter can fill and reuse them. The views are looked up once, in the constructor, and are
 * exposed through getters.
 */
package com.seltefen.oshoperuser.biz.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltefen.oshoperuser.R;

public class OsItemSteelWorksHolder extends RecyclerView.ViewHolder{
    private TextView tvName, tvCount;
    private ImageView ivIcon;
    private LinearLayout llItem;

    public OsItemSteelWorksHolder(LayoutInflater inflater, ViewGroup parent){
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // attaching the row to the RecyclerView.
        this(inflater.inflate(R.layout.os_item_steel_works, parent, false));
    }

    public LinearLayout getLlItem() {
        return llItem;
    }

    /**
     * Each lookup gives null if the layout has no view with that id, and the matching getter then
     * returns null.
     */
    public OsItemSteelWorksHolder(View view){
        super(view);
        ivIcon = view.findViewById(R.id.ivIcon);
        tvName = view.findViewById(R.id.tvName);
        tvCount = view.findViewById(R.id.tvCount);
        llItem = view.findViewById(R.id.llItem);
    }

    public TextView getTvName() {
        return tvName;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvCount() {
        return tvCount;
    }
}
