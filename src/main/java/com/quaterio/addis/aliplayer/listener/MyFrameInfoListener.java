package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
    private final MoreListener listener;

    public MyFrameInfoListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFirstFrameStart() {
        listener.onFirstFrameStart();
    }
}
