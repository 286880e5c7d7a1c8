/*
 * Forwards the moment the user starts dragging the seek bar to MoreListener. The seek itself
 * happens only when the drag ends.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;

public class MySeekStartListener extends BaseMoreListener implements AliyunVodPlayerView.OnSeekStartListener {
    public MySeekStartListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onSeekStart() {
        listener.onSeekStart();
    }
}
