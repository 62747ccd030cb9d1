/*
 * A Button that records from the microphone while it is held down. onTouchEvent starts recording
 * on press, follows the finger to switch between keep and cancel, and calls finish on release or
 * cancel. startRecording always ends any earlier recording first, then creates a cache file,
 * starts MediaRecorder and shows a centered hint. recorder is non-null exactly while a recording
 * is running, which is why finish returns early without it. finish measures the time, stops and
 * releases the recorder, deletes files it does not keep, and then tells every listener the
 * outcome.
 */
package com.seltefen.recorderlib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Press and hold to record (AMR, MediaRecorder, into the cache dir); release to stop. Sliding the
 * finger up off the button and releasing cancels. Each listener then gets the file and its length
 * in whole seconds, or (null, 0) when cancelled, shorter than one second (elapsedRealtime) or failed.
 * While permission is false, touches are handled as by a plain Button, so the app's click listener runs.
 */
public class RecordButton extends Button {

    public interface OnRecordFinishedListener {
        void recordFinished(File audioFile, long totalTime);
    }

    /**
     * Recordings shorter than this many milliseconds are discarded as too short.
     */
    private static final long MIN_MILLIS = 1000;

    /**
     * Listeners are kept in the order they were added; finish iterates over a copy, so a listener
     * can add another one during its callback.
     */
    private final List<OnRecordFinishedListener> listeners = new ArrayList<>();
    private boolean permission;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private boolean cancelling;
    private PopupWindow hint;
    private TextView hintText;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnRecordFinishedListener(OnRecordFinishedListener listener) {
        listeners.add(listener);
    }

    public void setPermission(boolean granted) {
        permission = granted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without permission, the button behaves like a plain Button, so no recording starts.
        if (!permission) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                // Returning true for the press keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is measured from the button's top edge; with a height of 120 px, the gesture
                // switches to cancel once the finger is above -120, for example at y = -130.
                boolean cancel = event.getY() < -getHeight();
                // The hint text changes only when the state flips, and only while recording, since
                // hintText is set only once recording has started.
                if (recorder != null && cancel != cancelling) {
                    cancelling = cancel;
                    hintText.setText(cancel ? "松开手指，取消录音" : "正在录音，上滑取消");
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // On release, the recording is kept unless the finger was last in the cancel area.
                finish(!cancelling);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A system-cancelled gesture always discards the recording.
                finish(false);
                return true;
            default:
                return true;
        }
    }

    private void startRecording() {
        // Any recording still running is discarded, and its listeners are notified, before a new
        // one starts.
        finish(false);
        // The file name takes the current time in milliseconds, so each press writes a new file in
        // the cache dir.
        file = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr");
        try {
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            file.delete();
            file = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Timing starts only after recorder.start succeeds, so the time spent preparing does not
        // count toward the minimum length.
        startedAt = SystemClock.elapsedRealtime();
        cancelling = false;
        showHint();
    }

    private void finish(boolean keep) {
        if (recorder == null) {
            return;
        }
        // The time is taken before stop, so a slow stop does not lengthen the recording.
        long millis = SystemClock.elapsedRealtime() - startedAt;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when nothing usable was recorded; in
            // that case the file is dropped below.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        File result = file;
        // file is cleared before the listeners run, so a new press started from a callback cannot
        // delete this result.
        file = null;
        if (keep && millis < MIN_MILLIS) {
            // The too-short toast shows only when the user meant to keep the recording, not on
            // cancel.
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        }
        if (!keep || !stopped || millis < MIN_MILLIS) {
            result.delete();
            result = null;
        }
        // The length rounds up to whole seconds; for example, 2500 ms gives (2500 + 999) / 1000 =
        // 3, and exactly 1000 ms gives 1.
        long seconds = result == null ? 0 : (millis + 999) / 1000;
        for (OnRecordFinishedListener l : new ArrayList<>(listeners)) {
            l.recordFinished(result, seconds);
        }
    }

    /**
     * The recorder and the hint are released together, and each is set to null so that a second
     * call does nothing.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (hint != null) {
            hint.dismiss();
            hint = null;
        }
    }

    private void showHint() {
        hintText = new TextView(getContext());
        hintText.setText("正在录音，上滑取消");
        hintText.setTextColor(Color.WHITE);
        hintText.setBackgroundColor(0xaa000000);
        // Sixteen density-independent pixels are converted to pixels; for example, a density of
        // 2.0 gives 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        hintText.setPadding(pad, pad, pad, pad);
        hint = new PopupWindowFactory(getContext(), hintText).getPopupWindow();
        // The hint takes neither focus nor touches, so the press still held on the button keeps
        // sending its events here.
        hint.setFocusable(false);
        hint.setTouchable(false);
        try {
            // If the popup cannot be shown, recording goes on without a hint; the text updates
            // then go to a view that is not on screen.
            hint.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        } catch (RuntimeException e) {
            hint = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recording still running when the view leaves its window is discarded, and the
        // listeners get (null, 0).
        finish(false);
        super.onDetachedFromWindow();
    }
}
