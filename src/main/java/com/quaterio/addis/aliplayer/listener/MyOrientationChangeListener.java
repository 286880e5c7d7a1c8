package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;

public class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
    private final MoreListener listener;

    public MyOrientationChangeListener(MoreListener listener) {
        this.listener = listener;
    }

    /** The more and download dialogs close first, then the screen follows the new mode. */
    @Override
    public void orientationChange(boolean from, AliyunScreenMode currentMode) {
        listener.hideDownloadDialog(from, currentMode);
        listener.hideShowMoreDialog(from, currentMode);
        listener.orientationChange(from, currentMode);
    }
}
