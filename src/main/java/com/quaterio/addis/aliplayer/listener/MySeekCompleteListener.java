/*
 * Forwards the player's seek-complete event straight to MoreListener. The view does nothing of its
 * own beforehand.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MySeekCompleteListener extends BaseMoreListener implements IAliyunVodPlayer.OnSeekCompleteListener {
    public MySeekCompleteListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onSeekComplete() {
        listener.onSeekComplete();
    }
}
