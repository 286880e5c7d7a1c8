/*
 * Writes info-level logcat lines under one tag, prefixed with the caller's label. dumpView logs
 * the view's toString, or "null" for a null view.
 */
package com.quaterio.addis.aliplayer.utils;

import android.util.Log;
import android.view.View;

public class VideoDebugLog {
    private static final String TAG = "VideoDebug";

    public static void i(String where, String message) {
        Log.i(TAG, where + ": " + message);
    }

    public static void dumpView(String where, View view) {
        i(where, String.valueOf(view));
    }
}
