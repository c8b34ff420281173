package com.music.per;

import android.util.Log;

/**
 * Debug log of the app; every entry goes to logcat under one tag.
 */
public class AppLog {
    public static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
