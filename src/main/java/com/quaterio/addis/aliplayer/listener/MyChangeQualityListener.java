package com.quaterio.addis.aliplayer.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
    private final MoreListener listener;

    public MyChangeQualityListener(MoreListener listener) {
        this.listener = listener;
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
