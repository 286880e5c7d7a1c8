package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyOnUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
    private final MoreListener listener;

    public MyOnUrlTimeExpiredListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUrlTimeExpired(String vid, String quality) {
        listener.onUrlTimeExpired(vid, quality);
    }
}
