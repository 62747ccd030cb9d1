/*
 * Screen that only inflates activity_productor_info when created; it loads no data and handles no
 * input of its own.
 */
package com.seltefen.oshoperuser.biz.ui.productor;

import android.os.Bundle;

import com.seltefen.base.ui.BaseActivity;
import com.seltefen.oshoperuser.R;

public class ProductorInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productor_info);
    }
}
