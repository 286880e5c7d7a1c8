/*
 * Forwards the player's time-expired error to MoreListener with no arguments and no handling of
 * its own.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyOnTimeExpiredErrorListener extends BaseMoreListener implements IAliyunVodPlayer.OnTimeExpiredErrorListener {
    public MyOnTimeExpiredErrorListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onTimeExpiredError() {
        listener.onTimeExpiredError();
    }
}
