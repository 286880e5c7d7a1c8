/*
 * Forwards the player's end-of-playback event to MoreListener. AliyunVodPlayerView shows its
 * replay button before this runs.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyCompletionListener extends BaseMoreListener implements IAliyunVodPlayer.OnCompletionListener {
    public MyCompletionListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onCompletion() {
        listener.onCompletion();
    }
}
