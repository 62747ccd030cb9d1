/*
 * Shows a titled list of material choices topped by a "不限" row and, when a row is tapped, posts
 * that row's FilterBean on the default EventBus under the tag FILTER_CONDITION_CHOOSE. fillData
 * rebuilds the dataList that init bound to the adapter, so init must run first, and the only
 * constructor makes sure it does.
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

public class GoodsMaterialListWidget extends LinearLayout {
    @BindView(R.id.lvContent) ListView lvGoodsName;
    @BindView(R.id.tvTip) TextView tvTip;
    private OsItemGoodsNameAdapter adapter;
    /**
     * Backing list given to the adapter once in init; fillData clears and refills it in place
     * rather than replacing it, so the adapter always sees the current rows.
     */
    private List<FilterBean> dataList = new ArrayList<>();

    public GoodsMaterialListWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.os_goods_name_list_widget, this);
        ButterKnife.bind(this, root);
        tvTip.setText("请选择材质");
        adapter = new OsItemGoodsNameAdapter(getContext(), dataList);
        lvGoodsName.setAdapter(adapter);
    }

    public void fillData(List<SearchConditionsBean.CaizhiIdBean> list) {
        dataList.clear();
        // Row 0 is always the empty-id "不限" entry, so a tapped position p above 0 maps to list
        // item p-1; an empty list leaves only this row, and a null list throws in the loop.
        dataList.add(new FilterBean(1, "", "不限", ""));
        for (SearchConditionsBean.CaizhiIdBean bean : list) {
            dataList.add(new FilterBean(1, bean.getCaizhi_id(), bean.getCaizhi_name(), bean.getCount()));
        }
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lvContent)public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        EventBus.getDefault().post(dataList.get(position), "FILTER_CONDITION_CHOOSE");
    }
}
