/*
 * Forwards a tap on the player's speed button to MoreListener.onSpeedClick. The view changes no
 * speed on that tap.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MySpeedClickLisener extends BaseMoreListener implements AliyunVodPlayerView.OnSpeedClickListener {
    public MySpeedClickLisener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onSpeedClick() {
        listener.onSpeedClick();
    }
}
