/*
 * A plain Android service with no work of its own; onBind throws UnsupportedOperationException, so
 * it cannot be bound.
 */
package com.seltefen.oshoperuser.base.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
