package com.music.per;

/**
 * Ad events PlacementAdLoader reports for a placement: to the one callback set by setAdCallback and to every
 * listener added with addListener.
 */
public interface AdCallback {
    void onAdLoaded(String placement, boolean success);

    void onAdFailedToShow(String placement);

    void onAdClicked(String placement);

    void onAdShown(String placement);

    /**
     * A full-screen ad closed; rewarded tells whether a rewarded ad granted its reward.
     */
    void onAdClosed(String placement, boolean rewarded);

    void onAdImpression(String placement);

    /**
     * True when a native load starts for the placement, false when it ends.
     */
    void onAdStatusChanged(String placement, boolean loading);

    /**
     * Sent when a rewarded ad closes: granted is true only if the user earned the reward.
     */
    void onAdRewarded(String placement, boolean granted);

    void onAdError(String placement, int adType);
}
