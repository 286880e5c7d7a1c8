package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.Collections;

/**
 * Stand-in for the Aliyun VOD player SDK's player: it hands the decoding to the platform's
 * MediaPlayer and shows it on the surface it is the callback of. While STS credentials are held,
 * an I/O error is taken as an expired play URL and any other error as expired credentials.
 * Its callers set the listener fields.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer, SurfaceHolder.Callback {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private AliyunLocalSource source;
    private AliyunVidSts vidSts;
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay;
    private boolean nativeLog;
    private float speed = 1f;
    private int volume = 100;
    private String referer;
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnFirstFrameStartListener firstFrameListener;
    public OnStoppedListener stoppedListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnUrlTimeExpiredListener urlTimeExpiredListener;
    public OnTimeExpiredErrorListener timeExpiredErrorListener;

    public AliyunVodPlayer(Context context) { this.context = context; }

    public void prepareAsync(AliyunLocalSource source) {
        release();
        this.source = source;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(PlayerState.Prepared);
            mp.setVolume(volume / 100f, volume / 100f);
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(PlayerState.Completed);
            if (completionListener != null) completionListener.onCompletion();
        });
        mediaPlayer.setOnErrorListener(this::onError);
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
                firstFrameListener.onFirstFrameStart();
            }
            return false;
        });
        if (display != null) mediaPlayer.setDisplay(display);
        try {
            String path = source.getSource();
            if (referer != null && path.startsWith("http")) {
                mediaPlayer.setDataSource(context, Uri.parse(path), Collections.singletonMap("Referer", referer));
            } else {
                mediaPlayer.setDataSource(path);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /** Prepares the last source again; the state is Replay until it is prepared. */
    public void replay() {
        if (source == null) return;
        prepareAsync(source);
        setState(PlayerState.Replay);
    }

    public void start() {
        if (!hasMedia()) return;
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        mediaPlayer.start();
        setState(PlayerState.Started);
    }

    public void pause() {
        if (state != PlayerState.Started) return;
        mediaPlayer.pause();
        setState(PlayerState.Paused);
    }

    public void stop() {
        if (!hasMedia()) return;
        mediaPlayer.stop();
        setState(PlayerState.Stopped);
        if (stoppedListener != null) stoppedListener.onStopped();
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        setState(PlayerState.Idle);
    }

    public void seekTo(int ms) { if (hasMedia()) mediaPlayer.seekTo(ms); }

    private boolean hasMedia() {
        return state == PlayerState.Prepared || state == PlayerState.Started
                || state == PlayerState.Paused || state == PlayerState.Completed;
    }

    public int getCurrentPosition() { return hasMedia() ? mediaPlayer.getCurrentPosition() : 0; }

    public int getDuration() { return hasMedia() ? mediaPlayer.getDuration() : 0; }

    public PlayerState getPlayerState() { return state; }

    private void setState(PlayerState state) {
        this.state = state;
        if (nativeLog) Log.d("AliyunVodPlayer", "state " + state);
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        setState(PlayerState.Error);
        if (vidSts != null && extra == MediaPlayer.MEDIA_ERROR_IO) {
            // The quality is always passed empty here, while the SDK reports the quality that was
            // playing.
            if (urlTimeExpiredListener != null) urlTimeExpiredListener.onUrlTimeExpired(vidSts.getVid(), "");
        } else if (vidSts != null && timeExpiredErrorListener != null) {
            timeExpiredErrorListener.onTimeExpiredError();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        display = null;
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        if (state == PlayerState.Started) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    /** Volume from 0 to 100. */
    public void setVolume(int volume) {
        this.volume = volume;
        if (hasMedia()) mediaPlayer.setVolume(volume / 100f, volume / 100f);
    }

    public int getVolume() { return volume; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setVidSts(AliyunVidSts vidSts) { this.vidSts = vidSts; }
    public void setReferer(String referer) { this.referer = referer; }
    public void enableNativeLog() { nativeLog = true; }
}
