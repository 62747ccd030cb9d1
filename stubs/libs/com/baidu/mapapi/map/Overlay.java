// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): something drawn on the map, with a Bundle of extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    private Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
