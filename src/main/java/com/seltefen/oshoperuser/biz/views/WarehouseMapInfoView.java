/*
 * Shows one warehouse's name, phone, address and two star ratings, and offers navigation to it.
 * setData stores the bean and fills the views. Tapping the navigation label opens a
 * TipDialogFragment through the host activity's support fragment manager, and only the dialog's
 * submit callback acts. That callback builds a lat,lng string from the stored bean, then does one
 * of three things: it reports missing coordinates, launches the map app's driving route through an
 * intent URI, or opens the store page when that app is not installed.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.utils.PackageUtils;
import com.seltefen.oshoperuser.beans.WarehouseListBean;

import java.net.URISyntaxException;

public class WarehouseMapInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Typed as FragmentActivity because the confirmation dialog needs getSupportFragmentManager.
     */
    private FragmentActivity mContext;


    private TextView tvWarehouseName;
    private TextView tvAddress;
    private TextView tvTel;
    private TextView tvNavigation;
    private RatingBar ratingSpeed;
    private RatingBar ratingService;

    /**
     * Set by setData and read only when the dialog is confirmed, so setData must run before the
     * navigation label is tapped.
     */
    private WarehouseListBean.WarehouseBean mBean;

    public WarehouseMapInfoView(final FragmentActivity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View fragView = LayoutInflater.from(getContext()).inflate(R.layout.warehouse_layout, this);
        tvNavigation = fragView.findViewById(R.id.tvNavigation);
        ratingService = fragView.findViewById(R.id.ratingService);
        ratingSpeed = fragView.findViewById(R.id.ratingSpeed);
        tvAddress = fragView.findViewById(R.id.tvAddress);
        tvTel = fragView.findViewById(R.id.tvTel);
        tvWarehouseName = fragView.findViewById(R.id.tvWarehouseName);

        // Only the navigation label gets this listener, so onClick never checks which view was
        // clicked.
        tvNavigation.setOnClickListener(this);
    }

    public void setData(WarehouseListBean.WarehouseBean bean) {
        this.mBean = bean;
        tvWarehouseName.setText(bean.getStore_name());
        tvTel.setText(bean.getPhone_tel());
        tvAddress.setText(bean.getAddress());
        // Scores arrive as strings; a null or empty one shows no stars.
        ratingSpeed.setRating(TextUtils.isEmpty(bean.getSendscore()) ? 0 : Float.parseFloat(bean.getSendscore()));
        // The same rule applies to the service score. In both cases a non-numeric string makes
        // parseFloat throw NumberFormatException out of setData.
        ratingService.setRating(TextUtils.isEmpty(bean.getServerscroe()) ? 0 : Float.parseFloat(bean.getServerscroe()));
    }


    @Override
    public void onClick(View view) {
        TipDialogFragment tipDialog = TipDialogFragment.newInstance("导航至仓库？", "");
        tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                // The two values are joined as "lat,lng", e.g. 30.5 and 114.3 give "30.5,114.3";
                // a missing one leaves it empty.
                String latlng = TextUtils.isEmpty(mBean.getLatitude()) || TextUtils.isEmpty(mBean.getLongitude()) ? "" : mBean.getLatitude() + "," + mBean.getLongitude();
                if (TextUtils.isEmpty(latlng)) {
                    Toast.makeText(getContext(), "暂无导航数据", Toast.LENGTH_SHORT).show();
                } else if (PackageUtils.isAvilible(getContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        // The destination coordinates and driving mode are embedded in an intent:
                        // URI that names the map package and its scheme; a malformed URI is only
                        // logged, and nothing opens.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + latlng + "|name:我的目的地&" + //终点
                                "mode=driving&" +//导航路线方式
                                "&src=thirdapp.navi.oshoper.oshoper#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        getContext().startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {//未安装
                    //market为路径，id为包名
                    //显示手机上所有的market商店
                    Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    // A market: URI opens the app's listing in whichever store app handles it,
                    // right after the toast.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            }
        });
        tipDialog.show(mContext.getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());
    }
}
