package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyOnTimeExpiredErrorListener implements IAliyunVodPlayer.OnTimeExpiredErrorListener {
    private final MoreListener listener;

    public MyOnTimeExpiredErrorListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeExpiredError() {
        listener.onTimeExpiredError();
    }
}
