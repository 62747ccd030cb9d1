package com.seltefen.baidulib.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps one LocationClient on the application context. Every registered listener receives each
 * fix; the same listener may be registered more than once.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        Context app = context.getApplicationContext();
        client = new LocationClient(app != null ? app : context);
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    /**
     * Baidu coordinates ("bd09ll", as the map expects), GPS on, a fix every 5 seconds.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(5000);
        return option;
    }

    /**
     * Applies the option; a running client is stopped first, so start() must follow.
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    /** Safe to call repeatedly or before start. */
    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
