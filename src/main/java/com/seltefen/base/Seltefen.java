/*
 * Entry point that prepares the network dispatcher and SPicasso from one context before any
 * service is registered.
 */
package com.seltefen.base;

import android.content.Context;

import com.seltefen.base.net.Dispatcher;
import com.seltefen.base.net.picasso.SPicasso;

import okhttp3.Interceptor;

public class Seltefen {

    public static void init(Context context) {
        // This form only loads the server address; the Retrofit instance is built later, on the
        // first register call.
        Dispatcher.getInstance().init(context);
        SPicasso.inject(context);
    }

    public static void init(Context context, Interceptor... interceptors) {
        init(context, true, interceptors);
    }

    public static void init(Context context, boolean useGson, Interceptor... interceptors) {
        Dispatcher.getInstance().init(context, useGson, interceptors);
        SPicasso.inject(context);
    }
}
