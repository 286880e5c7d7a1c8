package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyReplayClickListener implements AliyunVodPlayerView.OnRePlayListener {
    private final MoreListener listener;

    public MyReplayClickListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReplaySuccess() {
        listener.onReplayClick();
    }
}
