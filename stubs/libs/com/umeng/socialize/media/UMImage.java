// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK): an image to share; the stand-in share sends text only.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    /**
     * The bitmap is not kept in this stub; Umeng's UMImage wraps it as the image to share.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
