// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK): no key check or native library; initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
