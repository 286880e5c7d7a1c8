/*
 * Forwards a quality change's outcome unchanged to MoreListener: the final quality name on
 * success, or the error code and message on failure.
 */
package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyChangeQualityListener extends BaseMoreListener implements IAliyunVodPlayer.OnChangeQualityListener {
    public MyChangeQualityListener(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        listener.onChangeQualitySuccess(finalQuality);
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        listener.onChangeQualityFail(code, msg);
    }
}
