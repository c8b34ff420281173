// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view; it stays empty, since nothing is fetched. */
public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The listener in place when the load completes is the one told, so it may be set after loadAd. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        loading = true;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void pause() {
    }

    public void resume() {
    }

    /** A load still pending is dropped without a callback. */
    public void destroy() {
        destroyed = true;
        loading = false;
        adListener = null;
    }
}
