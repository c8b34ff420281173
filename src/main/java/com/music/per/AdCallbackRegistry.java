package com.music.per;

/**
 * Adds and removes AdLoader2 listeners.
 */
public class AdCallbackRegistry {
    public static void register(AdCallback callback) {
        AdLoader2.addListener(callback);
    }

    public static void unregister(AdCallback callback) {
        AdLoader2.removeListener(callback);
    }
}
