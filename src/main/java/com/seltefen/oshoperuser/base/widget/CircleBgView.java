/*
 * A view that fills itself white and strokes one ring in whatever colour RandomColor.randomColor()
 * returns.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.seltefen.base.ui.modules.color.RandomColor;

public class CircleBgView extends View {
    private RandomColor randomColor = new RandomColor();

    public CircleBgView(Context context) {
        super(context);
    }

    public CircleBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleBgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new Paint and a fresh colour are taken on every onDraw, so the ring's colour can
        // change each time the view is redrawn.
        Paint p = new Paint();
        p.setColor(randomColor.randomColor());
        p.setAntiAlias(true);
        canvas.drawColor(Color.WHITE);
        p.setStrokeWidth(4);
        p.setStyle(Paint.Style.STROKE);
        // Centre (40, 40) and radius 20 are in pixels and ignore the view's size; with a 4px
        // stroke centred on the radius, the ring covers 18 to 62 on each axis.
        canvas.drawCircle(40, 40, 20, p);
        super.onDraw(canvas);
    }
}
