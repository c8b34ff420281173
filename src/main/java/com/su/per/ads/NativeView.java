package com.su.per.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.music.per.AdCallback;
import com.music.per.PlacementAdLoader;
import com.music.per.AdController;
import com.music.per.CachedNativeAd;
import com.supermusic.free.music.download.music.free.R;

/**
 * Shows one native ad from the native placement's pool. The ad shown before goes back to the pool
 * when the next one is taken or the view leaves the window; with an empty pool a load starts and
 * the view shows the ad once the placement reports a load.
 */
public class NativeView extends FrameLayout {
    public CachedNativeAd nativeAd;
    /**
     * Added while the view waits for a native load; it takes the ad then and removes itself.
     */
    public final AdCallback loadListener = new AdCallback() {
        @Override public void onAdLoaded(String placement, boolean success) {
            if (success && placement.equals(AdController.getNativePlacement())) {
                PlacementAdLoader.removeListener(this);
                loadAd();
            }
        }
        @Override public void onAdFailedToShow(String placement) { }
        @Override public void onAdClicked(String placement) { }
        @Override public void onAdShown(String placement) { }
        @Override public void onAdClosed(String placement, boolean rewarded) { }
        @Override public void onAdImpression(String placement) { }
        @Override public void onAdStatusChanged(String placement, boolean loading) { }
        @Override public void onAdRewarded(String placement, boolean granted) { }
        @Override public void onAdError(String placement, int adType) { }
    };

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
        CachedNativeAd ad = AdController.getNativeAd();
        if (ad == null) {
            PlacementAdLoader.addListener(loadListener);
            AdController.loadNativeAds(1);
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
            AdController.loadNativeAd(nativeAd);
            nativeAd = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        PlacementAdLoader.removeListener(loadListener);
        releaseAd();
        super.onDetachedFromWindow();
    }
}
