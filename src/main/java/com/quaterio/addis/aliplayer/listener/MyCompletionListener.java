package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
    private final MoreListener listener;

    public MyCompletionListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion() {
        listener.onCompletion();
    }
}
