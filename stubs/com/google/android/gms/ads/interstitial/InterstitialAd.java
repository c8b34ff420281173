// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    /** Units that have no ad to give: their loads fail with code 3 (no fill). Tests fill it. */
    public static final java.util.Set<String> unfilled = new java.util.HashSet<>();

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        if (unfilled.contains(adUnitId)) {
            new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError(3)));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown and dismissed at once; nothing is drawn. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
