/*
 * Shows a selectable list of guiGe options headed by a 不限 entry and posts the tapped entry on the
 * default EventBus under FILTER_CONDITION_CHOOSE, where GoodsFilterWidget applies it as filter
 * type 2.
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
 * 描述：keywords:规格
 */

public class GoodsGuiGeListWidget extends LinearLayout {
    @BindView(R.id.lvContent)
    ListView lvGoodsName;
    @BindView(R.id.tvTip)
    TextView tvTip;

    private List<FilterBean> dataList = new ArrayList<>();
    private OsItemGoodsNameAdapter adapter;

    public GoodsGuiGeListWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.os_goods_name_list_widget, this);
        ButterKnife.bind(this, view);

        tvTip.setText("请选择规格");

        adapter = new OsItemGoodsNameAdapter(getContext(), dataList);
        lvGoodsName.setAdapter(adapter);
    }

    /**
     * Refills, in place, the same list instance the adapter was built with, then notifies the
     * adapter; three server options, for example, give four rows, with row 0 being 不限 with an
     * empty id and an empty count.
     */
    public void fillData(List<SearchConditionsBean.GuigeIdBean> guiges){
        dataList.clear();
        dataList.add(new FilterBean(2,"","不限",""));
        for (SearchConditionsBean.GuigeIdBean guige : guiges) {
            dataList.add(new FilterBean(2,guige.getGuige_id(), guige.getGuige_name(),guige.getCount()));
        }
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dataList directly, so row 0 posts the 不限 entry, whose empty id
        // clears the guiGe filter.
        EventBus.getDefault().post(dataList.get(position),"FILTER_CONDITION_CHOOSE");
    }
}
