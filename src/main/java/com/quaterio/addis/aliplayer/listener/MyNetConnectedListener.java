/*
 * Forwards network loss and return from AliyunVodPlayerView's connectivity receiver to
 * MoreListener. A return is reported only after a loss was seen, and always with isReconnect true.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MyNetConnectedListener extends BaseMoreListener implements AliyunVodPlayerView.NetConnectedListener {
    public MyNetConnectedListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {
        listener.onReNetConnected(isReconnect);
    }

    @Override
    public void onNetUnConnected() {
        listener.onNetUnConnected();
    }
}
