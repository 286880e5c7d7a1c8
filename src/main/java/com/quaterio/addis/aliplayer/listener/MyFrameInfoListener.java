/*
 * Forwards the first rendered frame to MoreListener.onFirstFrameStart. The player view has already
 * hidden its cover image by then.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyFrameInfoListener extends BaseMoreListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
    public MyFrameInfoListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onFirstFrameStart() {
        listener.onFirstFrameStart();
    }
}
