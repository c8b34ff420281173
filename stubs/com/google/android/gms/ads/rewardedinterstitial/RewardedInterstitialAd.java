// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network. The code only names the type; it never loads one.
package com.google.android.gms.ads.rewardedinterstitial;

public class RewardedInterstitialAd {
    private RewardedInterstitialAd() {
    }
}
