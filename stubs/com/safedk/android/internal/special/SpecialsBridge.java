// Stand-in for the SafeDK instrumentation class of this name (no public artifact): each method makes the plain call it wraps.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void interstitialAdShow(InterstitialAd ad, Activity activity) {
        ad.show(activity);
    }

    public static void rewardedAdShow(RewardedAd ad, Activity activity, OnUserEarnedRewardListener listener) {
        ad.show(activity, listener);
    }
}
