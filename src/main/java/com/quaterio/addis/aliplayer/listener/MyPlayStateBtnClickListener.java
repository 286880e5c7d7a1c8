/*
 * Forwards a play-button click to MoreListener.onPlayStateSwitch with the state read before the
 * view toggles playback, so Started means a pause follows.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyPlayStateBtnClickListener extends BaseMoreListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
    public MyPlayStateBtnClickListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        listener.onPlayStateSwitch(playerState);
    }
}
