// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
