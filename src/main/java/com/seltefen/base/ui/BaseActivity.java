/*
 * Activity base that shows a loading dialog on request and records every Retrofit call started
 * through enqueue. Calls not already cancelled are cancelled once the activity is destroyed. The
 * dialog is fetched on first use and kept. The call list is created lazily by getCalls and is
 * emptied by cancel rather than when a call finishes, so finished calls stay listed until then.
 */
package com.seltefen.base.ui;

import android.support.v7.app.AppCompatActivity;

import com.seltefen.base.net.Dispatcher;
import com.seltefen.base.net.INet;
import com.seltefen.base.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 所有Activity基类
 */
public class BaseActivity extends AppCompatActivity implements INet, IView {

    /**
     * Calls started through enqueue; created on first use and emptied by cancel.
     */
    public List<Call<?>> calls;
    private LoadingDialog dialog;

    /**
     * Asks LoadingDialog for its instance only once per activity; later calls reuse the cached
     * one.
     */
    private LoadingDialog getDialog() {
        if (dialog == null) {
            dialog = LoadingDialog.getInstance();
        }
        return dialog;
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        getDialog().show(this);
    }

    /**
     * 关闭加载
     */
    @Override
    public void dismissLoading() {
        getDialog().dismiss();
    }

    public BaseActivity cancelable(boolean cancelable) {
        getDialog().cancelable(cancelable);
        return this;
    }

    @Override
    public <T> T createService(Class<T> service) {
        return Dispatcher.getInstance().register(service);
    }

    @Override
    public <T> Call<T> enqueue(Call<T> call, retrofit2.Callback<T> callback) {
        // Tracked before call.enqueue so onDestroy can cancel it.
        getCalls().add(call);
        call.enqueue(callback);
        return call;
    }

    @Override
    public List<Call<?>> getCalls() {
        if (calls == null) {
            calls = new ArrayList<>();
        }
        return calls;
    }

    @Override
    public void cancel() {
        for (Call<?> call : getCalls()) {
            if (!call.isCanceled()) {  // 如果没有取消 则取消
                call.cancel();
            }
        }
        // getCalls in the loop above has already created the list, so the field is non-null here.
        calls.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
    }
}
