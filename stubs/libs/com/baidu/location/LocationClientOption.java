// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): the client's settings, kept but not acted on.
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
