/*
 * Forwards the prepared event to MoreListener. The player view first sets its seek bar's maximum
 * to the duration.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyPrepareListener extends BaseMoreListener implements IAliyunVodPlayer.OnPreparedListener {
    public MyPrepareListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onPrepared() {
        listener.onPrepared();
    }
}
