/*
 * Forwards a player-view click, with the current screen mode and view type, to MoreListener.
 * AliyunVodPlayerView raises it only from its download button, with type Download.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;

public class MyPlayViewClickListener extends BaseMoreListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
    public MyPlayViewClickListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
        listener.onClick(screenMode, viewType);
    }
}
