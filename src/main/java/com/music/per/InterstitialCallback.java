package com.music.per;

/**
 * Result of one ad load in AdManager or MaxAdManager.
 */
public interface InterstitialCallback {
    void onLoaded(boolean loaded);
}
