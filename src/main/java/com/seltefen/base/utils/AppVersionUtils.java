/*
 * Reads this app's versionName by looking up its own package in the package manager.
 */
package com.seltefen.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    /**
     * 当前版本名，取不到时为空串
     */
    public static String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The caller gets an empty string rather than an exception.
            return "";
        }
    }
}
