/*
 * Shows a titled list of warehouse choices starting with a "不限" row and, on a tap, posts the
 * chosen FilterBean on the default EventBus under the tag FILTER_CONDITION_CHOOSE. fillData
 * refills the dataList that init already gave to the adapter, so init has to run first, which the
 * only constructor guarantees.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.FilterBean;
import com.seltefen.oshoperuser.beans.SearchConditionsBean;
import com.seltefen.oshoperuser.biz.adapter.OsItemGoodsNameAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsWarehouseListWidget extends LinearLayout {
    @BindView(R.id.lvContent) ListView lvGoodsName;
    @BindView(R.id.tvTip) TextView tvTip;
    private OsItemGoodsNameAdapter adapter;
    /**
     * Handed to the adapter once and then only cleared and refilled, never replaced, so
     * notifyDataSetChanged reflects the new rows.
     */
    private List<FilterBean> dataList = new ArrayList<>();

    public GoodsWarehouseListWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.os_goods_name_list_widget, this);
        ButterKnife.bind(this, root);
        tvTip.setText("请选择仓库");
        adapter = new OsItemGoodsNameAdapter(getContext(), dataList);
        lvGoodsName.setAdapter(adapter);
    }

    public void fillData(List<SearchConditionsBean.StoreIdBean> list) {
        dataList.clear();
        // Position 0 always holds this empty-id "不限" entry, so a tapped position p above 0 is list
        // item p-1; an empty list shows only this row, and a null list throws in the loop.
        dataList.add(new FilterBean(4, "", "不限", ""));
        for (SearchConditionsBean.StoreIdBean bean : list) {
            dataList.add(new FilterBean(4, bean.getStore_id(), bean.getStore_name(), bean.getCount()));
        }
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lvContent)public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        EventBus.getDefault().post(dataList.get(position), "FILTER_CONDITION_CHOOSE");
    }
}
