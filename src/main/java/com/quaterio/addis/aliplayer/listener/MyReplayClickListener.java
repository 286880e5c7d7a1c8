/*
 * Forwards a replay-button tap to MoreListener.onReplayClick. The view calls this before it hides
 * the button and restarts playback.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyReplayClickListener extends BaseMoreListener implements AliyunVodPlayerView.OnRePlayListener {
    public MyReplayClickListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onReplaySuccess() {
        listener.onReplayClick();
    }
}
