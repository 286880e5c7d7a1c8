package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MySpeedClickLisener implements AliyunVodPlayerView.OnSpeedClickListener {
    private final MoreListener listener;

    public MySpeedClickLisener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpeedClick() {
        listener.onSpeedClick();
    }
}
