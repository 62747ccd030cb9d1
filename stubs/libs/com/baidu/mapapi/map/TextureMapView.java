// Stand-in for com.baidu.mapapi.map.TextureMapView (Baidu map SDK): no tiles; a plain panel that places the markers
// (child views tagged with their Marker), the info window and the location dot around the map status centre at a fixed scale.
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pixelsPerDegree;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xffeae6dc);
        pixelsPerDegree = 100 * getResources().getDisplayMetrics().density;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void addMarkerView(final Marker marker) {
        ImageView iv = new ImageView(getContext());
        try {
            if (marker.icon == null) {
                throw new Resources.NotFoundException("no icon");
            }
            iv.setImageResource(marker.icon.resId);
        } catch (Resources.NotFoundException e) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            int size = (int) (12 * getResources().getDisplayMetrics().density);
            dot.setSize(size, size);
            iv.setImageDrawable(dot);
        }
        iv.setTag(marker);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerClick(marker);
            }
        });
        addView(iv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeMarkerViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof Marker) {
                removeViewAt(i);
            }
        }
    }

    void addInfoWindowView(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The centre: the map status target, else the first marker, else the location dot, else 0,0. */
    private LatLng centre() {
        if (map.getMapStatus() != null) {
            return map.getMapStatus().target;
        }
        List<Marker> markers = map.getMarkers();
        if (!markers.isEmpty()) {
            return markers.get(0).getPosition();
        }
        MyLocationData me = map.getShownLocation();
        return me != null ? new LatLng(me.latitude, me.longitude) : new LatLng(0, 0);
    }

    private PointF toScreen(LatLng centre, double latitude, double longitude) {
        return new PointF((float) (getWidth() / 2f + (longitude - centre.longitude) * pixelsPerDegree),
                (float) (getHeight() / 2f - (latitude - centre.latitude) * pixelsPerDegree));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng centre = centre();
        InfoWindow window = map.getInfoWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng at;
            int yOffset = 0;
            if (child.getTag() instanceof Marker) {
                at = ((Marker) child.getTag()).getPosition();
            } else if (window != null && child == window.view) {
                at = window.position;
                yOffset = window.yOffset;
            } else {
                continue;
            }
            PointF p = toScreen(centre, at.latitude, at.longitude);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int b = Math.round(p.y) + yOffset;
            child.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyLocationData me = map.getShownLocation();
        if (me == null) {
            return;
        }
        PointF p = toScreen(centre(), me.latitude, me.longitude);
        float r = 6 * getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, r + r / 3, dotPaint);
        dotPaint.setColor(0xff3388ff);
        canvas.drawCircle(p.x, p.y, r, dotPaint);
    }
}
