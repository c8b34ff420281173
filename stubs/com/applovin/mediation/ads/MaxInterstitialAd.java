// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;
    /** Set by a test: showAd then reports a failed display instead. */
    public static boolean showFails;

    public MaxInterstitialAd(String adUnitId, Context context) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the load completes, so one set after loadAd still gets it. */
    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAd() {
                });
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows nothing: reports display and close (or a failed display) on the main looper; the ad must be loaded again. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd() {
        };
        handler.post(() -> {
            MaxAdListener l = listener;
            if (l == null) {
                return;
            }
            if (showFails) {
                l.onAdDisplayFailed(ad, () -> -1);
                return;
            }
            l.onAdDisplayed(ad);
            l.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
