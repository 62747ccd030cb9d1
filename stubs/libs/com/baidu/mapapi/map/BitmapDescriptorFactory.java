// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu map SDK): stores the id only, so it is safe in field initialisers.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
