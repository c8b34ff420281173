/*
 * Static shortcuts that add an AdCallback to PlacementAdLoader's listener list or remove it.
 */
package com.music.per;

/**
 * Adds and removes PlacementAdLoader listeners.
 */
public class AdCallbackRegistry {
    public static void register(AdCallback callback) {
        PlacementAdLoader.addListener(callback);
    }

    public static void unregister(AdCallback callback) {
        PlacementAdLoader.removeListener(callback);
    }
}
