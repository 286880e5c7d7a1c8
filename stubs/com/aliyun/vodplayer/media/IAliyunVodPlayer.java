package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player SDK: the player's states and callbacks (AliyunVodPlayer plays). */
public interface IAliyunVodPlayer {
    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completed, Replay, Error }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnFirstFrameStartListener { void onFirstFrameStart(); }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener { void onStopped(); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnUrlTimeExpiredListener { void onUrlTimeExpired(String vid, String quality); }

    interface OnTimeExpiredErrorListener { void onTimeExpiredError(); }
}
