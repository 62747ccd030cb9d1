/*
 * Minimal BasePtrAdapter subclass that hands its arguments to the base constructor and returns
 * null from each method it overrides.
 */
package com.seltefen.base.ui.ptr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TestAdapter extends BasePtrAdapter {
    public TestAdapter(Context context, List dataList) {
        // These overrides never read the context or list passed here.
        super(context, dataList);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public View getItemView(int position, View resultView, ViewGroup parent) {
        return null;
    }

    @Override
    public List getDataList() {
        return null;
    }
}
