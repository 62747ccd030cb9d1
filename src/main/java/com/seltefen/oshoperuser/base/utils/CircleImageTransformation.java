/*
 * Picasso passes in the decoded bitmap and caches the result under key(). transform crops the
 * centred square, then paints it through a clamped shader onto a new bitmap as an anti-aliased
 * circle.
 */
package com.seltefen.oshoperuser.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: crops the centre square of the image and draws it as a circle.
 */
public class CircleImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For example, a 400x300 image gives size 300, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers the whole image; the
        // source is recycled only when a new bitmap came back.
        if (square != source) {
            source.recycle();
        }
        // Some bitmaps report a null config, and ARGB_8888 is used then.
        Bitmap.Config config = square.getConfig() != null ? square.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The square was only the shader's input, so it is freed once drawn.
        square.recycle();
        return result;
    }

    @Override
    public String key() {
        // The constant key makes every use of this transformation share one cache name.
        return "circle";
    }
}
