// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK): a marker icon, kept as a resource id and loaded only when drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
