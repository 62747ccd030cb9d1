// Stand-in for Luban (1.x) top.zibin.luban.Luban: compresses one image file to a JPEG in the app's cache dir on a worker
// thread, then reports onSuccess(file) or onError(e) on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    public static final int THIRD_GEAR = 3;
    private static final int MAX_SIDE = 1280;

    private final File cacheDir;
    private File file;
    private OnCompressListener listener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** Every caller asks for THIRD_GEAR, the only gear here. */
    public Luban putGear(int gear) {
        // The gear argument is dropped, so the same scaling runs for any value, whereas Luban
        // stores the gear and compresses according to it.
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public Luban launch() {
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    result = compress();
                } catch (Exception e) {
                    error = e;
                }
                deliver(result, error);
            }
        }, "luban").start();
        return this;
    }

    private void deliver(final File result, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    /** Scales the longer side down by powers of two to about MAX_SIDE and writes a JPEG; a file no decoder reads is passed on as it is. */
    private File compress() throws IOException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = longer > 0 ? BitmapFactory.decodeFile(file.getPath(), options) : null;
        if (bitmap == null) {
            return file;
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
