package com.music.per;

/**
 * Counts events of the AppLovin ads through EventTracker.
 */
public class AdEventTracker {
    public static void track(String event, int count) {
        EventTracker.logCount(event, count);
    }
}
