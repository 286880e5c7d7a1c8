package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;

public class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
    private final MoreListener listener;

    public MyPlayViewClickListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
        listener.onClick(screenMode, viewType);
    }
}
