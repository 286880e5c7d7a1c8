package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
    private final MoreListener listener;

    public MyNetConnectedListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {
        listener.onReNetConnected(isReconnect);
    }

    @Override
    public void onNetUnConnected() {
        listener.onNetUnConnected();
    }
}
