// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads native ads for one ad unit. */
public class AdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Hands count native ads, one per main-looper message, to the forNativeAd listener, then calls
     * the AdListener's onAdLoaded. isLoading turns false before the last ad is handed over. A count
     * below one is taken as one.
     */
    public void loadAds(AdRequest adRequest, int count) {
        loading = true;
        int total = Math.max(count, 1);
        for (int i = 0; i < total; i++) {
            boolean last = i == total - 1;
            mainHandler.post(() -> {
                if (last) {
                    loading = false;
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new NativeAd());
                }
                if (last && adListener != null) {
                    adListener.onAdLoaded();
                }
            });
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Options only shape how a real ad is drawn; the stand-in keeps none. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
