/*
 * Bridges VidStsUtil's asynchronous credential request to MoreListener. On success, the video id,
 * key id, secret and token go to onStsRetrySuccess on the main thread.
 */
package com.quaterio.addis.aliplayer.listener;

import com.quaterio.addis.aliplayer.utils.VidStsUtil;

public class RetryExpiredSts extends BaseMoreListener implements VidStsUtil.OnStsResultListener {
    public RetryExpiredSts(MoreListener listener) {
        super(listener);
    }

    @Override
    public void onSuccess(String vid, String akid, String akSecret, String token) {
        listener.onStsRetrySuccess(vid, akid, akSecret, token);
    }

    /** The player stays in its error state until credentials can be had. */
    @Override
    public void onFail() {
    }
}
