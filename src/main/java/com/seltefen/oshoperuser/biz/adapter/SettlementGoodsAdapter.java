/*
 * Reuses the cart adapter's store and goods data but draws it as a read-only settlement summary.
 * Group rows use their own layout and holder to show the warehouse, the region and the selected
 * totals. Child rows are the same goods rows the order detail draws, built by
 * OsOrderDetailGoodsItemAdapter.goodsRow. None of the cart's check boxes, buttons or event-bus
 * posts are bound here.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.ShopcartListBean;

import java.util.List;

/**
 * Goods being settled, grouped by warehouse: the group row shows the warehouse and its settled
 * tons and amount, the child rows the goods lines. Read-only.
 */
public class SettlementGoodsAdapter extends ShopCartAdapter {

    public SettlementGoodsAdapter(Context context, List<ShopcartListBean.ShopOrderBean> dataList) {
        // The parent keeps the list and creates the protected layoutInflater that both overridden
        // views use.
        super(context, dataList);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // This class's own GroupHolder hides the parent's one, so only views inflated from
        // item_settlement_group ever carry this tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_settlement_group, parent, false);
            convertView.setTag(new GroupHolder(convertView));
        }
        GroupHolder holder = (GroupHolder) convertView.getTag();
        ShopcartListBean.ShopOrderBean.ShopPriceBean base = getGroup(groupPosition).getBase();
        holder.tvStoreName.setText(base.getStore_name());
        holder.tvRegionName.setText(base.getRegion_name());
        // The selected tons and amount are separated by two spaces; for example, 5 and 17500 show
        // as "5吨  ¥17500".
        holder.tvGroupTotal.setText(base.getSelected_quantity() + "吨  ¥" + base.getSelected_totalprice());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows get no click listeners, unlike the parent's goods rows, so tapping a goods
        // line here posts nothing.
        return OsOrderDetailGoodsItemAdapter.goodsRow(layoutInflater, getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the expandable list from treating a child row as clickable.
        return false;
    }

    static class GroupHolder {
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvRegionName)
        TextView tvRegionName;
        @BindView(R.id.tvGroupTotal)
        TextView tvGroupTotal;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
