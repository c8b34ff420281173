// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
