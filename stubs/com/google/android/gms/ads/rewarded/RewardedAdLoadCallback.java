// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Result of RewardedAd.load; every method is an empty default. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
