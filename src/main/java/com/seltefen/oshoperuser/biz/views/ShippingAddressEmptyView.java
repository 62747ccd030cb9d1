/*
 * A placeholder layout for an empty address list, with a button that opens the address editor for
 * a new address.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.biz.starter.Starter;

/**
 * Shown by the address list when it has no rows; its button opens the address editor in add mode.
 */
public class ShippingAddressEmptyView extends LinearLayout {

    public ShippingAddressEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the parent attaches the layout's children to this
        // LinearLayout, so root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_shipping_address_empty, this);
        root.findViewById(R.id.btnAddAddress).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null instead of an existing address opens the editor in add mode.
                Starter.startAddressEditActivity(getContext(), null);
            }
        });
    }
}
