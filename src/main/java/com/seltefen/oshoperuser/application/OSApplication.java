/*
 * Runs once per process, before any component starts. It stores the instance for static access,
 * initialises the base library and the location SDK, registers for push and installs the push
 * click handler. bindToken needs both a token and a logged-in user. Registration calls it when the
 * token arrives, and being public it can be called again later.
 */
package com.seltefen.oshoperuser.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.seltefen.baidulib.utils.LocationUtils;
import com.seltefen.base.Seltefen;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.utils.PushMessageUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app: sets up the network layer, the map SDK and push before any screen runs, binds the
 * push device token to the logged-in user and opens the screen a tapped push message names.
 */
public class OSApplication extends Application {

    /**
     * Set in onCreate; null before that.
     */
    private static OSApplication instance;
    /**
     * Null until registration succeeds; it is kept so later bindToken calls can send it.
     */
    private String deviceToken;

    public static OSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Reads assets/config.properties (SERVER_ADDRESS) and builds Retrofit; ApiService needs it.
        Seltefen.init(this);
        LocationUtils.sdkInit(this);
        // The token arrives asynchronously. If no user is logged in then, bindToken returns and
        // the token waits in the field.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                deviceToken = token;
                bindToken();
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // msg.custom is the custom payload string that PushMessageUtils turns into a
                // screen.
                PushMessageUtils.getInstance().showDetail(context, msg.custom);
            }
        });
    }

    /**
     * Sends the push device token for the logged-in user; does nothing without both.
     */
    public void bindToken() {
        User user = UserUtils.getUser(this);
        // A stored user whose login flag is false counts as logged out.
        if (user == null || !user.isLogin() || TextUtils.isEmpty(deviceToken)) {
            return;
        }
        // The reply is ignored either way, so each call makes one attempt.
        ApiService.bindDeviceToken(user.getUser_id(), deviceToken, user.getM_type_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
            }
        });
    }
}
