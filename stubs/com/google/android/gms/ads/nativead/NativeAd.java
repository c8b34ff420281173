// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.nativead;

/** A loaded native ad; the stand-in carries no assets. */
public class NativeAd {
    public NativeAd() {
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
