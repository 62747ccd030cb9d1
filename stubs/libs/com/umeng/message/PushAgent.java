// Stand-in for com.umeng.message.PushAgent (Umeng push SDK): no push service; register hands back a device token
// made locally (random UUID hex, kept in SharedPreferences "umeng_push_stub" so it stays the same), on the main thread.
// A tapped notification is handed to it with click(UMessage).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent for the running application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** Start statistics in the real SDK; nothing to do here. */
    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Run hook: the user taps a notification carrying message; the click handler gets it on the main thread. */
    public void click(final UMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (clickHandler != null) {
                    clickHandler.dealWithCustomAction(context, message);
                }
            }
        });
    }
}
