/*
 * Fragment base with the same loading dialog and call tracking as the activity base. Calls started
 * through enqueue are cancelled in onDestroyView, so a fragment whose view is torn down while the
 * fragment stays alive, such as one on the back stack, loses its pending requests. Finished calls
 * stay in the list until cancel.
 */
package com.seltefen.base.ui;

import android.support.v4.app.Fragment;

import com.seltefen.base.net.Dispatcher;
import com.seltefen.base.net.INet;
import com.seltefen.base.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 所有Fragment基类
 */
public class BaseFragment extends Fragment implements INet, IView {

    /**
     * Calls started through enqueue; created on first use and emptied by cancel.
     */
    public List<Call<?>> calls;
    private LoadingDialog dialog;

    private LoadingDialog getDialog() {
        if (dialog == null) {
            dialog = LoadingDialog.getInstance();
        }
        return dialog;
    }

    @Override
    public void showLoading() {
        // The dialog is shown on the host activity, which getActivity returns as null while the
        // fragment is detached.
        getDialog().show(getActivity());
    }

    @Override
    public void dismissLoading() {
        getDialog().dismiss();
    }

    public BaseFragment cancelable(boolean cancelable) {
        getDialog().cancelable(cancelable);
        return this;
    }

    @Override
    public <T> T createService(Class<T> service) {
        return Dispatcher.getInstance().register(service);
    }

    @Override
    public <T> Call<T> enqueue(Call<T> call, Callback<T> callback) {
        // Tracked before call.enqueue so onDestroyView can cancel it.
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
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // The loop's getCalls call makes sure the list exists before it is cleared.
        calls.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancel();
    }
}
