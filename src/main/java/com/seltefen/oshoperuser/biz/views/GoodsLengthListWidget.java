/*
 * Shows a selectable list of length options headed by a 不限 entry and posts the tapped entry on the
 * default EventBus under FILTER_CONDITION_CHOOSE, where GoodsFilterWidget applies it as filter
 * type 3.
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

/**
 * 描述：keywords:长度
 */

public class GoodsLengthListWidget extends LinearLayout {
    @BindView(R.id.lvContent)
    ListView lvGoodsName;
    @BindView(R.id.tvTip)
    TextView tvTip;
    private List<FilterBean> dataList = new ArrayList<>();
    private OsItemGoodsNameAdapter adapter;

    public GoodsLengthListWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_goods_name_list_widget, this);
        ButterKnife.bind(this, view);

        tvTip.setText("请选择长度");
        adapter = new OsItemGoodsNameAdapter(getContext(), dataList);
        lvGoodsName.setAdapter(adapter);
    }

    /**
     * Refills, in place, the list instance handed to the adapter, then notifies the adapter; two
     * server lengths, for example, give three rows, with row 0 being 不限 with an empty id and an
     * empty count.
     */
    public void fillData(List<SearchConditionsBean.ChangduIdBean> changduLists){
        dataList.clear();
        dataList.add(new FilterBean(3,"","不限",""));
        for (SearchConditionsBean.ChangduIdBean changduBean : changduLists) {
            dataList.add(new FilterBean(3,changduBean.getChangdu_id(), changduBean.getChangdu_name(),changduBean.getCount()));
        }
        adapter.notifyDataSetChanged();
    }


    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dataList directly, so row 0 posts the 不限 entry, whose empty id
        // clears the length filter.
        EventBus.getDefault().post(dataList.get(position),"FILTER_CONDITION_CHOOSE");
    }
}
