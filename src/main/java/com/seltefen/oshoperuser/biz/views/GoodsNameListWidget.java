/*
 * Shows a titled list of product-name choices headed by a "不限" row and, on a tap, posts the chosen
 * FilterBean on the default EventBus with the tag FILTER_CONDITION_CHOOSE. fillData rebuilds the
 * same dataList that init handed to the adapter, so the adapter must exist first, which the only
 * constructor ensures by calling init.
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

public class GoodsNameListWidget extends LinearLayout {

    @BindView(R.id.lvContent) ListView lvGoodsName;
    @BindView(R.id.tvTip) TextView tvTip;
    private OsItemGoodsNameAdapter adapter;
    /**
     * Bound to the adapter once; it is only cleared and refilled, never reassigned, so the adapter
     * keeps pointing at live data.
     */
    private List<FilterBean> dataList = new ArrayList<>();


    public GoodsNameListWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.os_goods_name_list_widget, this);
        ButterKnife.bind(this, root);
        tvTip.setText("请选择品名");
        adapter = new OsItemGoodsNameAdapter(getContext(), dataList);
        lvGoodsName.setAdapter(adapter);
    }

    public void fillData(List<SearchConditionsBean.PinmingIdBean> list) {
        dataList.clear();
        // The empty-id "不限" row always sits at position 0, so position p above 0 corresponds to
        // list item p-1; an empty list yields just this row, while a null list throws in the loop.
        dataList.add(new FilterBean(0, "", "不限", ""));
        for (SearchConditionsBean.PinmingIdBean bean : list) {
            dataList.add(new FilterBean(0, bean.getPinming_id(), bean.getGoods_name(), bean.getCount()));
        }
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lvContent)public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        EventBus.getDefault().post(dataList.get(position), "FILTER_CONDITION_CHOOSE");
    }
}
