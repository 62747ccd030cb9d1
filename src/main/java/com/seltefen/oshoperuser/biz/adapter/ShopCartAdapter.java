/*
 * Feeds an ExpandableListView with cart stores as groups and their GoodsBean lines as children,
 * read straight from the caller's list. isEditMode decides which flag each check box shows and
 * what a tap does. In edit mode, a tap writes the bean's delete flag and posts the group position.
 * In normal mode, a tap leaves the bean untouched and posts a choose or un-choose request that the
 * cart screen sends on. Quantity buttons, the count field and the row itself also only post
 * events, so the screen must change the data and then call refresh for the rows to update.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.ShopcartListBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The cart: one group a store, its goods as children. In normal mode the check boxes show the
 * server's selection and a tap asks the cart screen to change it; in edit mode they mark goods for
 * deletion. Every action goes to MainTabFragmentThree on the event bus.
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {
    /**
     * The list is the caller's own instance, so the caller's changes become visible at the next
     * refresh.
     */
    private List<ShopcartListBean.ShopOrderBean> dataList;
    /**
     * Protected so that SettlementGoodsAdapter can inflate its own layouts with it.
     */
    protected LayoutInflater layoutInflater;
    /**
     * False shows the server's selection flags; true shows the local delete marks.
     */
    private boolean isEditMode = false;

    public ShopCartAdapter(Context context, List<ShopcartListBean.ShopOrderBean> dataList) {
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * This only changes the flag; rows keep their old state until refresh or notifyDataSetChanged
     * runs.
     */
    public void setMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    /**
     * Redraws the rows and keeps every store open.
     */
    public void refresh(ExpandableListView listView) {
        // The rows are redrawn first, so the loop below counts the groups of the current list.
        notifyDataSetChanged();
        for (int i = 0; i < getGroupCount(); i++) {
            // Groups are expanded one by one so that each store's goods stay visible after the
            // data changes.
            listView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This assumes every store's goods list is non-null.
        return dataList.get(groupPosition).getList().size();
    }

    @Override
    public ShopcartListBean.ShopOrderBean getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public GoodsBean getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returning false tells the list not to rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_shop_cart_group, parent, false);
            convertView.setTag(new GroupHolder(convertView));
        }
        GroupHolder holder = (GroupHolder) convertView.getTag();
        final ShopcartListBean.ShopOrderBean group = getGroup(groupPosition);
        ShopcartListBean.ShopOrderBean.ShopPriceBean base = group.getBase();
        holder.tvStoreName.setText(base.getStore_name());
        // Edit mode shows the store's local delete mark; normal mode shows selected == 1 from the
        // server data.
        if (isEditMode) {
            holder.cbStore.setChecked(group.isDelete());
        } else {
            holder.cbStore.setChecked(base.getSelected() == 1);
        }
        // The listener is set again on every bind because the view is recycled, and it must
        // capture the group now shown at this position.
        holder.cbStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // state the user asked for.
                boolean checked = ((CheckBox) v).isChecked();
                if (isEditMode) {
                    // In edit mode only the store's own flag is set; its goods keep their own
                    // delete flags unless the receiver of DATA_SET_CHANGED updates them.
                    group.setDelete(checked);
                    EventBus.getDefault().post(groupPosition, "DATA_SET_CHANGED");
                } else {
                    // In normal mode nothing is changed locally, so the box shows the toggled
                    // state only until the next redraw reads the bean again.
                    EventBus.getDefault().post(group.getBase().getStore_id(),
                            checked ? "SHOPCART_CHOOSE_STORE" : "SHOPCART_REMOVE_CHOOSE_STORE");
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_shop_cart_goods, parent, false);
            convertView.setTag(new ChildHolder(convertView));
        }
        ChildHolder holder = (ChildHolder) convertView.getTag();
        final GoodsBean goods = getChild(groupPosition, childPosition);
        holder.tvGoodsName.setText(goods.getGoods_name());
        holder.tvMaterialName.setText(goods.getCaizhi_name());
        holder.tvFormatName.setText(goods.getGuige_name() + "*" + goods.getChangdu_name());
        holder.tvProductName.setText(goods.getGangchang_name());
        String price = goods.getIs_tejia() == 1 ? goods.getPrice_promotion() : goods.getPrice();
        // Here the price has no per-ton suffix, and the equals call is made on the constant, so a
        // null price gives "¥null" rather than an exception.
        holder.tvPrice.setText("面议".equals(price) ? price : "¥" + price);
        holder.tvCount.setText(goods.getQuantity() + "吨");
        // This is the same edit-versus-normal choice as the store box: the local delete mark, or
        // selected == 1.
        holder.cbGoods.setChecked(isEditMode ? goods.isDelete() : goods.getSelected() == 1);
        // INVISIBLE rather than GONE keeps the buttons' space, so the count does not shift when
        // edit mode is switched.
        holder.btnMinus.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        holder.btnPlus.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);

        holder.cbGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (isEditMode) {
                    goods.setDelete(checked);
                    // The group position is posted so the screen can update that store's box to
                    // match its goods.
                    EventBus.getDefault().post(groupPosition, "DATA_SET_CHANGED");
                } else {
                    // The GoodsBean itself is posted, so the receiver works on the same object
                    // this row shows.
                    EventBus.getDefault().post(goods, checked ? "SHOPCART_CHOOSE_GOODS" : "SHOPCART_REMOVE_CHOOSE_GOODS");
                }
            }
        });
        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter never changes the quantity itself; the receiver of the event does.
                EventBus.getDefault().post(goods, "MINUS_GOODS_QUANTITY");
            }
        });
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(goods, "ADD_GOODS_QUANTITY");
            }
        });
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap on the count does nothing, while minus and plus are hidden
                // anyway.
                if (!isEditMode) {
                    EventBus.getDefault().post(goods, "MODIFY_COUNTER");
                }
            }
        });
        // A tap on the whole row opens the goods detail in both modes.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(goods, "TO_GOODS_DETAIL");
            }
        });
        return convertView;
    }

    static class GroupHolder {
        @BindView(R.id.cbStore)
        CheckBox cbStore;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {
        @BindView(R.id.cbGoods)
        CheckBox cbGoods;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvMaterialName)
        TextView tvMaterialName;
        @BindView(R.id.tvFormatName)
        TextView tvFormatName;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.btnMinus)
        Button btnMinus;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.btnPlus)
        Button btnPlus;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
