/*
 * Reads string settings from the default SharedPreferences of the application context, so the
 * wrapper never keeps a caller's Activity.
 */
package com.quaterio.nsccw.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's shared preferences. */
public class PreferenceUtil {
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds a new wrapper on every call; none is cached.
     */
    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context.getApplicationContext());
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
