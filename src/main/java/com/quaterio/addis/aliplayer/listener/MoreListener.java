/*
 * Single callback interface that collects player, network, orientation and control events. Each
 * My*Listener class implements one player or view listener type and forwards to the matching
 * method here, so one implementer handles everything.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;
import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

/** Every player event that the My*Listener classes hand on. */
public interface MoreListener {
    void onPrepared();

    void onCompletion();

    void onFirstFrameStart();

    void onStopped();

    void onSeekStart();

    void onSeekComplete();

    void onChangeQualitySuccess(String finalQuality);

    void onChangeQualityFail(int code, String msg);

    void onUrlTimeExpired(String vid, String quality);

    void onTimeExpiredError();

    void onReNetConnected(boolean isReconnect);

    void onNetUnConnected();

    /**
     * isLandscape is true when the new mode is Full, as AliyunVodPlayerView.changeScreenMode
     * passes it on.
     */
    void orientationChange(boolean isLandscape, AliyunScreenMode currentMode);

    void hideShowMoreDialog(boolean isShowing, AliyunScreenMode screenMode);

    void hideDownloadDialog(boolean isShowing, AliyunScreenMode screenMode);

    void showMore();

    void onSpeedClick();

    void onReplayClick();

    /**
     * Receives the state from before the play button toggles it, so Started means a pause follows.
     */
    void onPlayStateSwitch(IAliyunVodPlayer.PlayerState state);

    void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType);

    void onStsRetrySuccess(String vid, String akId, String akSecret, String token);
}
