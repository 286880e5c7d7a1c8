/*
 * Turns one orientation change into three MoreListener calls and passes the same flag and mode to
 * each. A single registration therefore covers both dialogs and the screen.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;

public class MyOrientationChangeListener extends BaseMoreListener implements AliyunVodPlayerView.OnOrientationChangeListener {
    public MyOrientationChangeListener(MoreListener listener) {
        super(listener);
    }

    /** The more and download dialogs close first, then the screen follows the new mode. */
    @Override
    public void orientationChange(boolean from, AliyunScreenMode currentMode) {
        // from is true when the new mode is Full.
        listener.hideDownloadDialog(from, currentMode);
        listener.hideShowMoreDialog(from, currentMode);
        listener.orientationChange(from, currentMode);
    }
}
