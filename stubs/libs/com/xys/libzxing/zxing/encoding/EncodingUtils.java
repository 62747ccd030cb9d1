// Stand-in for com.xys.libzxing.zxing.encoding.EncodingUtils (libzxing): QR code bitmaps made with zxing core,
// encoded on a worker thread and handed to the listener on the main thread.
package com.xys.libzxing.zxing.encoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class EncodingUtils {

    public interface OnCreateListener {
        void onCreated(Bitmap bitmap);
    }

    /**
     * Encodes content as a widthPix x heightPix QR code; logoBm is ignored (the only caller passes null).
     * name only labels the worker thread. Empty content or a failed encoding calls nothing back.
     */
    public static void createQRCodeAsync(final String content, String name, final int widthPix,
                                         final int heightPix, final Bitmap logoBm,
                                         final OnCreateListener listener) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // logoBm is never drawn in this stub, whereas libzxing's EncodingUtils draws a
                // given logo in the middle of the code.
                final Bitmap bitmap = createQRCode(content, widthPix, heightPix);
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCreated(bitmap);
                        }
                    });
                }
            }
        }, "qrcode-" + name).start();
    }

    private static Bitmap createQRCode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            Log.w("EncodingUtils", "QR encoding failed", e);
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
