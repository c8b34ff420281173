package com.music.per;

/**
 * Start and result of a native ad load in AdManager or MaxAdManager.
 */
public interface NativeLoadCallback {
    void onLoadStart();

    void onLoaded(boolean loaded);
}
