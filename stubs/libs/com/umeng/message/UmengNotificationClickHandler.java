// Stand-in for com.umeng.message.UmengNotificationClickHandler (Umeng push SDK): told when the user taps a notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
