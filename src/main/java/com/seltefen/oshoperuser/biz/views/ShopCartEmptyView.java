/*
 * Inflates an empty-cart layout whose button, when pressed, posts the integer 1 on the default
 * EventBus under the tag MAIN_CHOOSE_TAB and leaves any reaction to subscribers of that tag. All
 * four constructors funnel into init, so the view behaves the same whether built in code or
 * inflated from XML.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seltefen.oshoperuser.R;

import org.simple.eventbus.EventBus;

public class ShopCartEmptyView extends LinearLayout {

    private Button btnToGoodsList;

    public ShopCartEmptyView(Context context) {
        super(context);
        init();
    }

    public ShopCartEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCartEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShopCartEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_cart_empty, this);
        btnToGoodsList = root.findViewById(R.id.btnToGoodsList);
        btnToGoodsList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is autoboxed to an Integer, so a subscriber on this tag must accept
                // that type to receive it.
                EventBus.getDefault().post(1, "MAIN_CHOOSE_TAB");
            }
        });
    }
}
