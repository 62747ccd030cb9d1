// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK): no key check or native library; initialize only notes that it ran.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
