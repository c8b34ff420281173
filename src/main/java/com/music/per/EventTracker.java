package com.music.per;

import android.util.Log;

/**
 * App analytics events (name and value) and counters. The analytics SDK in use offers no event
 * call, so events are written to the log.
 */
public class EventTracker {
    public static final String TAG = "EventTracker";

    public static void logEvent(String event, String value) {
        Log.d(TAG, event + "=" + value);
    }

    public static void logCount(String event, int count) {
        Log.d(TAG, event + "+" + count);
    }
}
