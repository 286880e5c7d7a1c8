package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyShowMoreClickLisener implements AliyunVodPlayerView.OnShowMoreClickListener {
    private final MoreListener listener;

    public MyShowMoreClickLisener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMore() {
        listener.showMore();
    }
}
