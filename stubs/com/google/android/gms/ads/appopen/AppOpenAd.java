// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** Units that have no ad to give: their loads fail with code 3 (no fill). Tests fill it. */
    public static final java.util.Set<String> unfilled = new java.util.HashSet<>();
    /** When set, show calls report a failed show (as when the app is in the background). */
    public static boolean showFails;

    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    /** The orientation only matters to a real ad's layout; the stand-in ignores it. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        if (unfilled.contains(adUnitId)) {
            new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(3)));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown and dismissed at once; nothing is drawn. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null && showFails) {
            callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(0));
        } else if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** Result of AppOpenAd.load; every method is an empty default. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
