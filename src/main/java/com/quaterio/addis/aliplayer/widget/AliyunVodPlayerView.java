/*
 * Wraps an AliyunVodPlayer in a FrameLayout built in code: a SurfaceView for video, a cover image,
 * replay and back buttons, and a bottom bar of controls. Each listener setter either stores the
 * callback directly on the player or wraps it so the view updates itself first, for example hiding
 * the cover on the first frame or showing replay at the end. A connectivity receiver lives from
 * attach to detach and reports network loss and return. Screen mode and window brightness go
 * through the hosting Activity, so the view's context must be an Activity.
 */
package com.quaterio.addis.aliplayer.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.quaterio.addis.aliplayer.view.more.SpeedValue;

/**
 * The Aliyun player with its controls: back, cover, replay, and a bar with play/pause, seek,
 * speed, more, download and full screen. Player and control events go to the listeners set here.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme { Blue }

    public enum PlayViewType { Download }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayerViewClickListener { void onClick(AliyunScreenMode screenMode, PlayViewType viewType); }

    public interface OnOrientationChangeListener { void orientationChange(boolean from, AliyunScreenMode currentMode); }

    public interface OnShowMoreClickListener { void showMore(); }

    /** Told the state before the button switches it. */
    public interface OnPlayStateBtnClickListener { void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState); }

    public interface OnSeekStartListener { void onSeekStart(); }

    public interface OnSpeedClickListener { void onSpeedClick(); }

    public interface OnRePlayListener { void onReplaySuccess(); }

    private final AliyunVodPlayer player;
    private final ImageView cover;
    private final TextView back;
    private final TextView replay;
    private final TextView playState;
    private final TextView speedButton;
    private final TextView moreButton;
    private final TextView downloadButton;
    private final TextView screenModeButton;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context here.
     */
    private final SeekBar seekBar = new SeekBar(getContext());
    private final LinearLayout controlBar = new LinearLayout(getContext());
    /**
     * Starts at Small, so the first switch to Full passes changeScreenMode's equality check.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private SpeedValue speed = SpeedValue.One;
    /**
     * Set on a loss and cleared on the first connection after it, so a return is reported once per
     * loss.
     */
    private boolean netLost;
    private NetConnectedListener netConnectedListener;
    private OnOrientationChangeListener orientationChangeListener;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Returns before touching netLost when no listener is set, so a loss during that time
            // is not remembered.
            if (netConnectedListener == null) return;
            // A null active network counts as lost, just as a disconnected one does. Each loss
            // broadcast calls onNetUnConnected again.
            if (info == null || !info.isConnected()) {
                netLost = true;
                netConnectedListener.onNetUnConnected();
            } else if (netLost) {
                netLost = false;
                netConnectedListener.onReNetConnected(true);
            }
        }
    };

    /**
     * Views are added bottom to top. The control bar, added last, draws above everything, and the
     * cover hides the video surface until it is set to GONE.
     */
    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new AliyunVodPlayer(context);
        SurfaceView surface = new SurfaceView(context);
        // The player receives the surface's create, change and destroy callbacks.
        surface.getHolder().addCallback(player);
        addView(surface);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setVisibility(GONE);
        addView(cover);
        replay = SystemUrlPlayerView.button(this, "重播", Gravity.CENTER, null);
        replay.setVisibility(GONE);
        // Back always returns to Small. It stays hidden until showBackButton(true).
        back = SystemUrlPlayerView.button(this, "返回", Gravity.TOP | Gravity.START, v -> changeScreenMode(AliyunScreenMode.Small));
        back.setVisibility(GONE);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(0x99000000);
        playState = SystemUrlPlayerView.button(controlBar, "暂停", 0, null);
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speedButton = SystemUrlPlayerView.button(controlBar, "倍速", 0, null);
        moreButton = SystemUrlPlayerView.button(controlBar, "更多", 0, null);
        downloadButton = SystemUrlPlayerView.button(controlBar, "下载", 0, null);
        // Toggles between the two modes. changeScreenMode updates the button's label.
        screenModeButton = SystemUrlPlayerView.button(controlBar, "全屏", 0, v -> changeScreenMode(
                screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full));
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the receiver is registered only
        // while the view is in a window.
        getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(netReceiver);
        super.onDetachedFromWindow();
    }

    /** Plays the source; an empty one just stops. */
    public void setLocalSource(AliyunLocalSource source) {
        replay.setVisibility(GONE);
        if (TextUtils.isEmpty(source.getSource())) {
            player.stop();
        } else {
            player.prepareAsync(source);
        }
    }

    /**
     * An empty uri clears the image, but the cover is still made visible. The first-frame wrapper
     * hides it again.
     */
    public void setCoverUri(String uri) {
        cover.setImageURI(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
        cover.setVisibility(VISIBLE);
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        // Returns early on the current mode, so the label, orientation and listener change only on
        // a real switch.
        if (mode == screenMode) return;
        screenMode = mode;
        boolean full = mode == AliyunScreenMode.Full;
        screenModeButton.setText(full ? "小屏" : "全屏");
        ((Activity) getContext()).setRequestedOrientation(full
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The flag passed is true for Full. MyOrientationChangeListener forwards it as
        // isLandscape.
        if (orientationChangeListener != null) orientationChangeListener.orientationChange(full, mode);
    }

    public void showBackButton(boolean show) { back.setVisibility(show ? VISIBLE : GONE); }

    /**
     * start and pause also set the play button's label, so the label stays in step even when the
     * calls do not come from the button.
     */
    public void start() {
        player.start();
        playState.setText("暂停");
    }

    public void pause() {
        player.pause();
        playState.setText("播放");
    }

    public void onStop() { player.stop(); }

    public void onDestroy() { player.release(); }

    /**
     * Only Started counts as playing. Every other state returns false.
     */
    public boolean isPlaying() { return player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started; }

    public IAliyunVodPlayer.PlayerState getPlayerState() { return player.getPlayerState(); }

    public int getCurrentPosition() { return player.getCurrentPosition(); }

    public int getDuration() { return player.getDuration(); }

    /**
     * Takes milliseconds, the same unit as getDuration and the seek bar's range.
     */
    public void setCurrentPosition(int ms) { player.seekTo(ms); }

    /**
     * Keeps the SpeedValue so getCurrentSpeed can report it. The player receives only the float
     * rate.
     */
    public void changeSpeed(SpeedValue speed) {
        this.speed = speed;
        player.setPlaySpeed(speed.speed);
    }

    public SpeedValue getCurrentSpeed() { return speed; }

    public void setCurrentVolume(int volume) { player.setVolume(volume); }

    public int getCurrentVolume() { return player.getVolume(); }

    /** The window's brightness, from 0 to 100; the system's while the window keeps its default. */
    public void setCurrentScreenBrigtness(int brightness) {
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Maps 0 to 100 onto the window's 0.0 to 1.0 range, so 50 becomes 0.5f. Once a value is
        // set, the window no longer follows the system brightness.
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    public int getCurrentScreenBrigtness() {
        float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
        // A negative window value means the window keeps its default. Otherwise 0.5 becomes 50.
        if (brightness >= 0) return Math.round(brightness * 100);
        // Scales the system's 0 to 255 setting, with 255 used if it cannot be read. For example,
        // 128 × 100 / 255 gives 50 under integer division.
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
    }

    public void setVidSts(AliyunVidSts vidSts) { player.setVidSts(vidSts); }

    public void setReferer(String referer) { player.setReferer(referer); }

    /** The stand-in player plays straight from the source: no cache is kept. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /**
     * Theme has a single value, so the argument is not read and the bar always gets the same
     * color.
     */
    public void setTheme(Theme theme) { controlBar.setBackgroundColor(0x991E88E5); }

    public void setAutoPlay(boolean autoPlay) { player.setAutoPlay(autoPlay); }

    public void enableNativeLog() { player.enableNativeLog(); }

    /**
     * Wraps the callback so the seek bar's maximum equals the duration in ms, letting a drag's
     * progress go straight to seekTo. A later call replaces this wrapper.
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        player.preparedListener = () -> {
            seekBar.setMax(getDuration());
            l.onPrepared();
        };
    }

    /**
     * Shows the replay button before the listener is told.
     */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        player.completionListener = () -> {
            replay.setVisibility(VISIBLE);
            l.onCompletion();
        };
    }

    /**
     * Hides the cover as soon as video is on screen, then tells the listener.
     */
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
        player.firstFrameListener = () -> {
            cover.setVisibility(GONE);
            l.onFirstFrameStart();
        };
    }

    /** The stand-in player plays one quality, so this is never called. */
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener l) {
    }

    /**
     * Progress changes are ignored; only releasing the thumb seeks, to the progress in ms. This
     * replaces any earlier seek bar listener.
     */
    public void setOnSeekStartListener(OnSeekStartListener l) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                l.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                player.seekTo(bar.getProgress());
            }
        });
    }

    public void setOnSpeedClickListener(OnSpeedClickListener l) { speedButton.setOnClickListener(v -> l.onSpeedClick()); }
    public void setOnShowMoreClickListener(OnShowMoreClickListener l) { moreButton.setOnClickListener(v -> l.showMore()); }
    /**
     * Reads the screen mode at click time, so the listener sees the mode in effect when the button
     * is tapped.
     */
    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener l) { downloadButton.setOnClickListener(v -> l.onClick(screenMode, PlayViewType.Download)); }
    /**
     * These hand the callback straight to the player or store it, with no view updates added.
     */
    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) { player.stoppedListener = l; }
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener l) { player.seekCompleteListener = l; }
    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener l) { player.urlTimeExpiredListener = l; }
    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener l) { player.timeExpiredErrorListener = l; }
    public void setNetConnectedListener(NetConnectedListener l) { netConnectedListener = l; }
    public void setOrientationChangeListener(OnOrientationChangeListener l) { orientationChangeListener = l; }

    /**
     * Reads the state before telling the listener, then toggles: only Started pauses, and any
     * other state calls start.
     */
    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        playState.setOnClickListener(v -> {
            IAliyunVodPlayer.PlayerState state = player.getPlayerState();
            l.onPlayBtnClick(state);
            if (state == IAliyunVodPlayer.PlayerState.Started) pause(); else start();
        });
    }

    /**
     * The listener runs first, while replay is still visible. Then the button hides and the player
     * restarts playback.
     */
    public void setOnRePlayListener(OnRePlayListener l) {
        replay.setOnClickListener(v -> {
            l.onReplaySuccess();
            v.setVisibility(GONE);
            player.replay();
        });
    }
}
