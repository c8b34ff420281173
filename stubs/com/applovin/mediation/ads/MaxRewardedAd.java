// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private boolean ready;
    /** Set by a test: showAd then reports a failed display instead. */
    public static boolean showFails;

    private MaxRewardedAd() {
    }

    /** One instance per ad unit id. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd();
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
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

    /**
     * Shows nothing: on the main looper reports display, video start and end, the reward and close;
     * the ad must be loaded again.
     */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd() {
        };
        handler.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l == null) {
                return;
            }
            if (showFails) {
                l.onAdDisplayFailed(ad, () -> -1);
                return;
            }
            l.onAdDisplayed(ad);
            l.onRewardedVideoStarted(ad);
            l.onRewardedVideoCompleted(ad);
            l.onUserRewarded(ad, new MaxReward() {
            });
            l.onAdHidden(ad);
        });
    }
}
