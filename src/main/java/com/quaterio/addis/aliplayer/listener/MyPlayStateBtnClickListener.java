package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
    private final MoreListener listener;

    public MyPlayStateBtnClickListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        listener.onPlayStateSwitch(playerState);
    }
}
