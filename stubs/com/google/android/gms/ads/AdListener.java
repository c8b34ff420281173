// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads;

/** Events of a banner or native ad load; every method is an empty default. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
