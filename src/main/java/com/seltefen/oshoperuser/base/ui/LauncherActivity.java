/*
 * Shows a full-screen splash and runs a startup chain before leaving. getH5Config fetches the H5
 * config and saves its first entry; on success initData runs, which leads to getPreData fetching
 * the region list and saving it through RegionDataUtils. moveNext then opens WelcomeActivity on
 * the first launch or ContainerActivity afterwards, using the isFirstLoad flag in the welcomeLoad
 * preferences. A failed request or a non-1000 code at either step shows a toast and finishes the
 * activity.
 */
package com.seltefen.oshoperuser.base.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltefen.base.ui.BaseActivity;
import com.seltefen.base.utils.AppVersionUtils;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.ConfigBean;
import com.seltefen.oshoperuser.beans.H5ConfigBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.RegionsBean;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;
import com.seltefen.oshoperuser.biz.utils.RegionDataUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LauncherActivity extends BaseActivity {

    private ImageView ivLoading;
    /**
     * Private "welcomeLoad" preferences, holding the isFirstLoad and addressDataLoaded flags.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView below, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        sharedPreferences = getSharedPreferences("welcomeLoad", MODE_PRIVATE);
        initView();
        // Starts the chain: config first, then region data, then navigation.
        getH5Config();
    }

    /**
     * With the flag fixed to false here, control goes to getPreData; the other branch would wait
     * 1500 ms and then call moveNext directly.
     */
    private void initData() {
        // intercept to load address data
        boolean addressDataLoaded = false;
        if (addressDataLoaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveNext();
                }
            }, 1500);
        } else {
            getPreData();
        }
    }

    private void initView() {
        ivLoading = findViewById(R.id.ivLoading);
        ivLoading.setImageResource(R.drawable.img_launcher);
        ivLoading.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void moveNext() {
        // Defaults to true when the key is missing, so a fresh install sees WelcomeActivity once;
        // commit writes the false flag synchronously before navigating, so later launches go to
        // ContainerActivity.
        boolean isFirstLoad = sharedPreferences.getBoolean("isFirstLoad", true);
        if (isFirstLoad) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstLoad", false);
            editor.commit();

            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, ContainerActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void getPreData() {

        ApiService.getRegions(new Callback<HttpResult<List<RegionsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<RegionsBean>>> call, Response<HttpResult<List<RegionsBean>>> response) {
                List<RegionsBean> regionsBeanList = response.body().getData();
                // Records whether the region request returned code 1000 before branching on that
                // code.
                storeAddressDataStatus(response.body().getCode() == 1000);
                if (response.body().getCode() == 1000) {
                    // Regions are saved before moveNext so the next screens can read them.
                    RegionDataUtils.addRegionData(LauncherActivity.this, regionsBeanList);
                    // go to next activity
                    moveNext();
                } else {
                    Toast.makeText(LauncherActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    finish();
                    // request exception
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<RegionsBean>>> call, Throwable throwable) {
                // network error
                Toast.makeText(LauncherActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getH5Config() {
        ApiService.getConfig(new Callback<HttpResult<List<H5ConfigBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<H5ConfigBean>>> call, Response<HttpResult<List<H5ConfigBean>>> response) {
                List<H5ConfigBean> data = response.body().getData();
                storeAddressDataStatus(response.body().getCode() == 1000);
                if (response.body().getCode() == 1000) {
                    // store H5 config
                    H5ConfigUtils.saveH5Config(LauncherActivity.this, response.body().getData().get(0));
                    initData();
                } else {
                    Toast.makeText(LauncherActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    // request exception
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<H5ConfigBean>>> call, Throwable throwable) {
                // network error
                Toast.makeText(LauncherActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * commit writes synchronously, so the flag is on disk when this returns.
     */
    private void storeAddressDataStatus(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("addressDataLoaded", status);
        editor.commit();
    }

    /**
     * Sends "0" and the current app version; on code 1000 it hands the returned info to fillData.
     */
    public void getVersion() {
        ApiService.getVersion("0", AppVersionUtils.getCurrentVersion(this), new Callback<HttpResult<ConfigBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ConfigBean>> call, Response<HttpResult<ConfigBean>> response) {
                if (response.body().getCode() == 1000) {
                    fillData(response.body().getData().getInfo());
                } else {
                    // exception
                    Toast.makeText(LauncherActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ConfigBean>> call, Throwable throwable) {
                Toast.makeText(LauncherActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Compares the installed version with the server's; in either case it then calls getH5Config,
     * which restarts the config-then-regions chain.
     */
    private void fillData(ConfigBean.InfoBean infoBean) {
        if (AppVersionUtils.getCurrentVersion(this).equals(infoBean.getVersion())) {
            // no update
        }

        getH5Config();
    }
}
