/*
 * Owns one Baidu LocationClient and exposes its lifecycle: register listeners, build and apply an
 * option, then start; stop halts updates. Because setLocationOption stops a running client,
 * callers apply options before start() or call start() again afterwards.
 */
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
        // The application context keeps the long-lived client from holding on to the caller's
        // Activity.
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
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
    public void setLocationOption(LocationClientOption option) {
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
    }

    public void start() {
        // The guard keeps a second start() from restarting a client that is already running.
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
