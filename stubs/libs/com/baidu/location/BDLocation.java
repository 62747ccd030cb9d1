// Stand-in for com.baidu.location.BDLocation (Baidu location SDK): one location fix; tests build one with the setters.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /**
     * Unlike Baidu's BDLocation, this one has no setRadius or setLocType, so radius and locType
     * always read 0.
     */
    public int getLocType() {
        return locType;
    }
}
