// Stand-in for com.baidu.mapapi.map.MarkerOptions (Baidu map SDK): builds a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Drawing order is the order of adding; zIndex is ignored. */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** Markers here cannot be dragged. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(position, icon);
    }
}
