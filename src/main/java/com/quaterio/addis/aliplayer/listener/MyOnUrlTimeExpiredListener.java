/*
 * Forwards an expired play URL, with its video id and quality, to MoreListener, which decides how
 * to recover.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyOnUrlTimeExpiredListener extends BaseMoreListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
    public MyOnUrlTimeExpiredListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onUrlTimeExpired(String vid, String quality) {
        listener.onUrlTimeExpired(vid, quality);
    }
}
