/*
 * Binds each AddressBean to a row and turns the default checkbox into a request button. A tap
 * never keeps the box's toggled state; for a non-default address it also posts the bean on the
 * EventBus for the screen to act on.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.AddressBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Shipping address row: consignee, phone, region + street and the default mark (defaults "1").
 * Ticking the mark on another address posts it under "SET_DEFAULT_ADDRESS"; the mark itself only
 * changes when the list is reloaded.
 */
public class ItemShippingAddressAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public ItemShippingAddressAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_shipping_address, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((AddressBean) getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final AddressBean bean, ViewHolder holder) {
        // Computed once per bind and captured by the listener below, so the handler always
        // compares against the state the row was drawn with.
        final boolean isDefault = "1".equals(bean.getDefaults());
        holder.tvName.setText(bean.getConsignee());
        holder.tvPhone.setText(bean.getPhone_mob());
        // Region and street are joined by a single space; for example, region "Region" and address
        // "Street 5" give "Region Street 5".
        holder.tvAddress.setText(bean.getRegion_name() + " " + bean.getAddress());
        holder.cbDefault.setChecked(isDefault);
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            // A CheckBox toggles itself before onClick runs, so the handler first resets it to
            // isDefault. A tap on the current default therefore changes nothing visible and posts
            // nothing.
            @Override
            public void onClick(View v) {
                ((CheckBox) v).setChecked(isDefault);
                if (!isDefault) {
                    EventBus.getDefault().post(bean, "SET_DEFAULT_ADDRESS");
                }
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.cbDefault)
        CheckBox cbDefault;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
