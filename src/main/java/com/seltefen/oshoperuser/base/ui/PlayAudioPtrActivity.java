/*
 * Each playVoice call releases any current player and builds a fresh MediaPlayer that prepares
 * asynchronously and starts itself once ready. Completion, errors and setup exceptions all go
 * through stopVoice, which releases the player and clears the field.
 */
package com.seltefen.oshoperuser.base.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltefen.base.ui.ptr.BasePtrActivity;

/**
 * A pull-to-refresh list screen that can play one voice file (a voice need's URL) at a time.
 * Starting another voice stops the current one; the player is released when the screen stops.
 */
public abstract class PlayAudioPtrActivity extends BasePtrActivity {

    private MediaPlayer mediaPlayer;

    protected void playVoice(String url) {
        // Stopping first means even an empty url silences the current voice.
        stopVoice();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "语音地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer = new MediaPlayer();
        // On the music stream, the media volume controls playback.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoice();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                stopVoice();
                Toast.makeText(PlayAudioPtrActivity.this, "语音播放失败", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once and playback begins in onPrepared, so the UI thread
            // does not wait on the network.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopVoice();
            Toast.makeText(this, "语音播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    protected void stopVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        // The player is released before super.onStop, so leaving the screen never leaves audio
        // playing.
        stopVoice();
        super.onStop();
    }
}
