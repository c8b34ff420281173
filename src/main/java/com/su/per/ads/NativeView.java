package com.su.per.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.music.per.AdManager2;
import com.music.per.CachedNativeAd;
import com.supermusic.free.music.download.music.free.R;

/**
 * Shows one native ad from the native placement's pool. The ad shown before goes back to the pool
 * when the next one is taken or the view leaves the window; with an empty pool a load starts and
 * the view stays empty until the next loadAd.
 */
public class NativeView extends FrameLayout {
    public CachedNativeAd nativeAd;

    public NativeView(Context context) {
        super(context);
    }

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd() {
        releaseAd();
        CachedNativeAd ad = AdManager2.getNativeAd();
        if (ad == null) {
            AdManager2.loadNativeAds(1);
            return;
        }
        nativeAd = ad;
        View adView;
        if (ad.getType() == CachedNativeAd.TYPE_MAX_MREC) {
            adView = ad.getAdView();
            ad.getAdView().startAutoRefresh();
        } else if (ad.getType() == CachedNativeAd.TYPE_MAX_NATIVE) {
            adView = ad.getNativeAdView();
        } else {
            adView = LayoutInflater.from(getContext()).inflate(R.layout.native_ad_view, this, false);
        }
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        addView(adView);
    }

    public void releaseAd() {
        if (nativeAd != null) {
            removeAllViews();
            AdManager2.loadNativeAd(nativeAd);
            nativeAd = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseAd();
        super.onDetachedFromWindow();
    }
}
