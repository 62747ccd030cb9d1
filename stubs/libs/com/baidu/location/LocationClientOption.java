// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): the client's settings, not acted on.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
