// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    /** Fills nothing into the view; hands it back with a new ad on the main looper. */
    public void loadAd(MaxNativeAdView nativeAdView) {
        handler.post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(nativeAdView, new MaxAd() {
                });
            }
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        revenueListener = null;
        nativeAdListener = null;
    }
}
