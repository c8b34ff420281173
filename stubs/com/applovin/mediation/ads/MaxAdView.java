// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    /** The listener is read when the load completes, so one set after loadAd still gets it. */
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(new MaxAd() {
                });
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
