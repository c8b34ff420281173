// Stand-in for the SafeDK instrumentation class of this name (no public artifact): writes to the Android log only.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
