// Stand-in for com.baidu.mapapi.map.TextureMapView (Baidu map SDK): no tiles; a plain panel that places the markers
// (child views tagged with their Marker) and the info window around the map status centre at a fixed scale.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final float pixelsPerDegree;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffeae6dc);
        pixelsPerDegree = 100 * getResources().getDisplayMetrics().density;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, while the Baidu view pauses, resumes and releases its
     * map rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void addMarkerView(final Marker marker) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(marker.icon.resId);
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
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The centre: the map status target, else the first marker, else 0,0. */
    private LatLng centre() {
        if (map.getMapStatus() != null) {
            return map.getMapStatus().target;
        }
        List<Marker> markers = map.getMarkers();
        return markers.isEmpty() ? new LatLng(0, 0) : markers.get(0).getPosition();
    }

    /**
     * A flat projection at a fixed 100 dp per degree, with no zoom or map projection as in Baidu's
     * map. For example, at density 2 a point 0.1° east of the centre lands 20 px right of the
     * middle.
     */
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
}
