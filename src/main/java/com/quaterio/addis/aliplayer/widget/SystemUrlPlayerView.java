/*
 * Plays one source at a time through a platform MediaPlayer on a SurfaceView, with two overlay
 * text buttons on top. play builds a fresh player for each source and reports readiness,
 * completion and errors through OnPlayerCallback. The SurfaceHolder callbacks attach the display
 * whenever the surface exists, whether that is before or after play. The prepared flag gates the
 * calls on the player, so queries answer 0 or false until preparation finishes. The buttons only
 * report clicks: the host answers a toggle by calling setFullScreen and decides when the back
 * button shows.
 */
package com.quaterio.addis.aliplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;

/**
 * Plays a URL or a path with the platform's MediaPlayer on a surface, with its own full-screen
 * toggle and back buttons.
 */
public class SystemUrlPlayerView extends FrameLayout implements SurfaceHolder.Callback {

    public interface OnPlayerCallback {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        /**
         * Receives the state being asked for, the opposite of the current one; nothing changes
         * until the host calls setFullScreen.
         */
        void onToggleFullScreen(boolean fullScreen);

        void onBack();
    }

    private MediaPlayer mediaPlayer;
    /**
     * Null until the surface is created and again after it is destroyed; play and surfaceCreated
     * each attach it, whichever of them happens last.
     */
    private SurfaceHolder holder;
    private OnPlayerCallback callback;
    private String referer;
    /**
     * True only from a player's onPrepared until an error, stopPlayback or the next play.
     */
    private boolean prepared;
    private boolean fullScreen;
    private final TextView fullScreenButton;
    private final TextView backButton;

    public SystemUrlPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
        fullScreenButton = button(this, "全屏", Gravity.BOTTOM | Gravity.END, v -> callback.onToggleFullScreen(!fullScreen));
        backButton = button(this, "返回", Gravity.TOP | Gravity.START, v -> callback.onBack());
        backButton.setVisibility(GONE);
    }

    /** A white-on-dark text button added to the parent, placed by gravity. */
    static TextView button(ViewGroup parent, String text, int gravity, OnClickListener listener) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // ARGB: alpha 0x99 is 153 of 255, about 60% opaque black behind the text; the padding is
        // in pixels.
        button.setBackgroundColor(0x99000000);
        button.setPadding(16, 16, 16, 16);
        button.setOnClickListener(listener);
        parent.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setReferer(String referer) { this.referer = referer; }

    public void setCallback(OnPlayerCallback callback) { this.callback = callback; }

    /** Prepares the source, seeks to startMs, starts, then reports onPrepared. */
    public void play(String url, int startMs) {
        // Releases any earlier player first, so only one player holds the surface and prepared
        // starts out false.
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        if (holder != null) mediaPlayer.setDisplay(holder);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            // A startMs of 0 or less plays from the start without seeking.
            if (startMs > 0) mp.seekTo(startMs);
            mp.start();
            callback.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> callback.onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            callback.onError(what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            // Only sources starting with http, which also matches https, and only when a referer
            // is set, use the Uri overload so that a Referer header is sent; other sources use the
            // plain string form.
            if (url.startsWith("http") && referer != null) {
                mediaPlayer.setDataSource(getContext(), Uri.parse(url), Collections.singletonMap("Referer", referer));
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad source or a failed setup is reported with the same codes as a playback I/O
            // error, so the host handles both alike.
            callback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void start() { if (prepared) mediaPlayer.start(); }

    public void pause() { if (isPlaying()) mediaPlayer.pause(); }

    public void stopPlayback() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    public boolean isPlaying() { return prepared && mediaPlayer.isPlaying(); }

    public int getCurrentPosition() { return prepared ? mediaPlayer.getCurrentPosition() : 0; }

    public int getDuration() { return prepared ? mediaPlayer.getDuration() : 0; }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setText(fullScreen ? "小屏" : "全屏");
    }

    public void showBackButton(boolean show) { backButton.setVisibility(show ? VISIBLE : GONE); }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        // Detaching stops the player from drawing to a surface that is gone; a later
        // surfaceCreated reattaches it.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
