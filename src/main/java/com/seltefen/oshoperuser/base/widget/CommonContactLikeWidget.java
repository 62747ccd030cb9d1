/*
 * A list of stores with a floating section header and a side index bar. init inflates the layout
 * and binds its three views. It then wires a single shared list into the adapter, the suspension
 * decoration and the index bar. fillData refills that list with a pinned entry followed by the
 * given stores, then refreshes the index bar and the adapter.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.StoreListBean;
import com.seltefen.oshoperuser.biz.adapter.OSItemSteelWorksAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonContactLikeWidget extends LinearLayout {
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    /**
     * This one list is shared by reference with the adapter, the decoration and the index bar.
     * fillData only clears and refills it in place and never reassigns it, so all three keep
     * seeing the same rows.
     */
    private List<StoreListBean.StoreBean> mDatas = new ArrayList<>();
    private MSuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private OSItemSteelWorksAdapter adapter;

    public CommonContactLikeWidget(Context context) {
        super(context);
        init();
    }

    public CommonContactLikeWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonContactLikeWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonContactLikeWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to the widget, so ButterKnife
        // can bind the annotated fields. The fields must be bound before any of them is used
        // below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.contact_like_list_layout, this);
        ButterKnife.bind(this, view);
        mManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(mManager);
        adapter = new OSItemSteelWorksAdapter(getContext(), mDatas);
        rv.setAdapter(adapter);
        //如果add两个，那么按照先后顺序，依次渲染。
        rv.addItemDecoration(mDecoration = new MSuspensionDecoration(getContext(), mDatas));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The index bar gets the hint view and the same layout manager as the RecyclerView, so
        // both act on one list position.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }

    /**
     * Rebuilds the rows as the pinned entry plus storeBeanList in order; a null list makes addAll
     * throw after the list was already cleared. Example: three stores give four rows, and row 0 is
     * the pinned one.
     */
    public void fillData(List<StoreListBean.StoreBean> storeBeanList) {
        mDatas.clear();
        // The pinned entry has an empty id, is flagged as top, and has its own "↑" index tag, so
        // it is kept apart from the stores' tags.
        StoreListBean.StoreBean unlimioted = (StoreListBean.StoreBean) new StoreListBean.StoreBean().setTop(true).setGangchang_name("不限").setGangchang_id("").setBaseIndexTag("↑");
        mDatas.add(unlimioted);
        mDatas.addAll(storeBeanList);
        // The index bar is handed the list again and redrawn before the adapter is notified, so
        // the index and the rows match.
        indexBar.setmSourceDatas(mDatas).invalidate();
        adapter.notifyDataSetChanged();
    }
}
