/*
 * Holds one pooled native ad. The constructor chosen decides which fields are set: the AdMob one
 * fixes type 0 and sets nativeAd, the view one takes its type and sets adView, and the AppLovin
 * native one sets ad, nativeAdView and loader. Fields the chosen constructor does not set stay
 * null, so readers check getType first. Only useCount can change after construction.
 */
package com.music.per;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad waiting in an ad manager's pool. Type 0 holds an AdMob NativeAd; type 1 an
 * AppLovin native ad with its rendered view and loader; type 2 an AppLovin MREC view. The use
 * count grows each time the ad is handed out for display.
 */
public class CachedNativeAd {
    public static final int TYPE_ADMOB = 0;
    public static final int TYPE_MAX_NATIVE = 1;
    public static final int TYPE_MAX_MREC = 2;

    private final long loadTime;
    private final String adUnitId;
    private final int type;
    private NativeAd nativeAd;
    private MaxAdView adView;
    private MaxAd ad;
    private MaxNativeAdView nativeAdView;
    private MaxNativeAdLoader loader;
    /**
     * Starts at 0. getUseCount and getShowCount both return it, and setUseCount replaces it, so
     * the caller must read, add one and write it back.
     */
    private int useCount;

    public CachedNativeAd(long loadTime, String adUnitId, NativeAd nativeAd) {
        this.loadTime = loadTime;
        this.adUnitId = adUnitId;
        this.type = TYPE_ADMOB;
        this.nativeAd = nativeAd;
    }

    /**
     * The type is stored as given and not checked against the constants; this constructor fills
     * only adView.
     */
    public CachedNativeAd(long loadTime, String adUnitId, int type, MaxAdView adView) {
        this.loadTime = loadTime;
        this.adUnitId = adUnitId;
        this.type = type;
        this.adView = adView;
    }

    public CachedNativeAd(long loadTime, String adUnitId, int type, MaxAd ad, MaxNativeAdView nativeAdView, MaxNativeAdLoader loader) {
        this.loadTime = loadTime;
        this.adUnitId = adUnitId;
        this.type = type;
        this.ad = ad;
        this.nativeAdView = nativeAdView;
        this.loader = loader;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getType() {
        return type;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public MaxAdView getAdView() {
        return adView;
    }

    public MaxAd getAd() {
        return ad;
    }

    public MaxNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public MaxNativeAdLoader getLoader() {
        return loader;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getShowCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
