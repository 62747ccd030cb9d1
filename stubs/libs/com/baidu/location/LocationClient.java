// Stand-in for com.baidu.location.LocationClient (Baidu location SDK). It never locates by itself: a fix is given to it
// with the static test hook LocationClient.deliver(BDLocation), which posts the fix on the main thread to every
// listener of every client started at that moment (in registration order, duplicates included).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * start only adds this client to the list that deliver reads; the Baidu client begins
     * requesting fixes here.
     */
    public void start() {
        synchronized (STARTED) {
            if (!started) {
                started = true;
                STARTED.add(this);
            }
        }
    }

    public void stop() {
        synchronized (STARTED) {
            started = false;
            STARTED.remove(this);
        }
    }

    /** Test hook: hands a fix to the listeners of every started client, on the main thread. */
    public static void deliver(final BDLocation location) {
        final List<LocationClient> clients;
        synchronized (STARTED) {
            clients = new ArrayList<>(STARTED);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LocationClient client : clients) {
                    if (client.started) {
                        for (BDLocationListener l : new ArrayList<>(client.listeners)) {
                            l.onReceiveLocation(location);
                        }
                    }
                }
            }
        });
    }
}
