package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
    private final MoreListener listener;

    public MyPrepareListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepared() {
        listener.onPrepared();
    }
}
