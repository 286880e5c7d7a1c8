package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
    private final MoreListener listener;

    public MySeekCompleteListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSeekComplete() {
        listener.onSeekComplete();
    }
}
