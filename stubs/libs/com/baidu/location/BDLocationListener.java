// Stand-in for com.baidu.location.BDLocationListener (Baidu location SDK): receives location fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
