/*
 * Stores one H5ConfigBean as Gson JSON under a single key in a private SharedPreferences file and
 * reads it back. A missing key parses "{}" into a bean with default fields, and unparsable stored
 * text yields a new bean.
 */
package com.seltefen.oshoperuser.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.seltefen.oshoperuser.beans.H5ConfigBean;

public class H5ConfigUtils {

    public static final String FILENAME = "seltefen_oshoperuser_h5_data";
    public static final String KEY = "H5_URL_DATA";

    public static H5ConfigBean getH5Config(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY, "{}");
        Gson gson = new Gson();
        H5ConfigBean bean;
        try {
            bean = gson.fromJson(json, new TypeToken<H5ConfigBean>() {}.getType());
        } catch (JsonSyntaxException e) {
            bean = new H5ConfigBean();
        }
        return bean;
    }

    public static void saveH5Config(Context context, H5ConfigBean bean) {
        SharedPreferences preferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY, new Gson().toJson(bean));
        // commit writes synchronously, so a getH5Config right after sees the new value.
        editor.commit();
    }
}
