/*
 * Shows one loading dialog at a time through a shared instance: show builds a fresh dialog on the
 * given context, while dismiss and cancelable act on whichever dialog show built last.
 */
package com.seltefen.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.seltefen.base.R;

/**
 * 加载进度条
 */
public class LoadingDialog implements DialogInterface.OnCancelListener{

    /**
     * Static and null until the first show, so dismiss and cancelable do nothing before then.
     */
    public static  Dialog _dialog;
    private static LoadingDialog instance = new LoadingDialog();
    private Context context;

    private LoadingDialog() {

    }

    public static LoadingDialog getInstance() {
        return instance;
    }

    public void show(Context context) {
        this.context = context;

        // An older dialog still showing is closed first, so it is not left on screen once the
        // field points to the new one.
        if (_dialog != null && _dialog.isShowing()) {
            _dialog.dismiss();
        }
        _dialog = new Dialog(context, R.style.seltefenDialogTheme);
        _dialog.setContentView(R.layout.loading_dialog);
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.setOnCancelListener(this);

        if (!_dialog.isShowing()) {
            _dialog.show();
        }
    }

    public void dismiss() {
        if (_dialog != null && _dialog.isShowing()) {
            _dialog.dismiss();
        }
    }

    /**
     * A later show resets this to false, because each new dialog is built with outside-touch
     * cancel turned off.
     */
    public void cancelable(boolean cancelable) {
        if (_dialog != null  )
            _dialog.setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
