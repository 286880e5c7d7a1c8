/*
 * Forwards a tap on the player's more button to MoreListener.showMore, which decides what, if
 * anything, to open.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyShowMoreClickLisener extends BaseMoreListener implements AliyunVodPlayerView.OnShowMoreClickListener {
    public MyShowMoreClickLisener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void showMore() {
        listener.showMore();
    }
}
