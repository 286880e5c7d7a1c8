/*
 * Forwards the player's stopped event unchanged to MoreListener. This class adds no state or
 * checks.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyStoppedListener extends BaseMoreListener implements IAliyunVodPlayer.OnStoppedListener {
    public MyStoppedListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onStopped() {
        listener.onStopped();
    }
}
