// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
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
