/*
 * Shows one saler's contact card in a full-width dialog. Every constructor stores the yeWuId and
 * then runs init, which inflates a VipServiceWidget as the content, sizes the window to the
 * parent's width and to its content's height, and requests the saler list for that id. When the
 * reply arrives, the first saler is kept in the saler field and passed to the widget through
 * fillData; errors appear only as toasts. The static show helper builds the dialog with the
 * bottom_dialog style and displays it in one call.
 */
package com.seltefen.oshoperuser.biz.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.Saler;
import com.seltefen.oshoperuser.constants.Constants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipServiceDialog extends Dialog {

    /**
     * Created in init before the request is sent, because the network callback writes into it.
     */
    private VipServiceWidget vipWidget;
    private String yeWuId = "";
    private Saler saler;

    public VipServiceDialog(Context context, int themeResId, String yeWuId) {
        super(context, themeResId);
        // Assigned before init because init sends the request with this id; with the two lines
        // swapped, the query would use the field's default.
        this.yeWuId = yeWuId;
        init(context);
    }

    public VipServiceDialog(Context context, String yeWuId) {
        super(context, R.style.bottom_dialog);
        this.yeWuId = yeWuId;
        init(context);
    }

    public VipServiceDialog(Context context, String yeWuId, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Uses the platform's default dialog theme with the given cancel behaviour, not the
        // bottom_dialog style.
        super(context, cancelable, cancelListener);
        this.yeWuId = yeWuId;
        init(context);
    }

    private void init(Context context) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.
                WINDOW_SERVICE);
        vipWidget = new VipServiceWidget(context);

        setContentView(vipWidget);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        window.setGravity(Gravity.RIGHT);

        if (saler == null) {
            getService(yeWuId);
        } else {
            vipWidget.fillData(saler.getHead_img(), saler.getRealname(), saler.getPhone_mob(), saler.getQq(), saler.getSignature());
        }

    }

    public static VipServiceDialog show(Context context, String yeWuId) {
        VipServiceDialog mDialog = new VipServiceDialog(context, R.style.bottom_dialog, yeWuId);
        mDialog.show();
        return mDialog;
    }

    /**
     * Runs asynchronously, so the dialog can already be showing with empty fields when the reply
     * arrives. A result code of 1000 with a non-empty list fills the widget, any other code toasts
     * the server's message, and a transport failure toasts NETWORK_ERROR.
     */
    public void getService(final String code) {
        ApiService.getSalerManager(code, new Callback<HttpResult<List<Saler>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<Saler>>> call, Response<HttpResult<List<Saler>>> response) {
                if (response.body().getCode() == 1000) {
                    // Only the first saler is shown; an empty list leaves the widget unfilled.
                    if (!response.body().getData().isEmpty()) {
                        saler = response.body().getData().get(0);
                        vipWidget.fillData(saler.getHead_img(), saler.getRealname(), saler.getPhone_mob(), saler.getQq(), saler.getSignature());
                    }
                } else {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<Saler>>> call, Throwable t) {
                Toast.makeText(getContext(), Constants.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
