// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK): keeps overlays, the info window and the map status in
// memory, and shows them in its TextureMapView; the location dot is not shown. Test hook: getMarkers(); a marker's view is
// mapView.findViewWithTag(marker), and clicking it calls the OnMarkerClickListener.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private MapStatus mapStatus;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(TextureMapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            mapView.addMarkerView((Marker) overlay);
        }
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
        mapView.removeMarkerViews();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.addInfoWindowView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** Moves the centre to the update's target at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null && update.status.target != null) {
            mapStatus = update.status;
            mapView.requestLayout();
        }
    }

    /** The last status set, or null before any. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** The markers on the map, in the order added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    void onMarkerClick(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }
}
