package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
    private final MoreListener listener;

    public MyStoppedListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStopped() {
        listener.onStopped();
    }
}
