/*
 * Keeps one Picasso built lazily on the application context. with() builds it on first use, so
 * calling inject() early only moves the build forward.
 */
package com.seltefen.base.net.picasso;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * 图片加载：Picasso
 */
public class SPicasso {

    private static Picasso picasso;

    public static void inject(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
    }

    public static Picasso with(Context context) {
        inject(context);
        return picasso;
    }
}
