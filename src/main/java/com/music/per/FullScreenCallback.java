package com.music.per;

/**
 * Events of a full-screen ad shown by AdManager or MaxAdManager.
 */
public interface FullScreenCallback {
    /**
     * The ad is gone, or there was none to show. rewarded is true only after a granted reward.
     */
    void onClosed(boolean rewarded);

    void onShown(boolean shown);
}
