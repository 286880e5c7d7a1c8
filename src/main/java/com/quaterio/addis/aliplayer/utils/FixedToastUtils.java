/*
 * Delegates straight to ToastUtils.show and adds no handling of its own for position or duration.
 */
package com.quaterio.addis.aliplayer.utils;

import android.content.Context;

/** A toast that stays put at its default place. */
public class FixedToastUtils {
    public static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
