// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** Set by a test: show then reports a failed show instead. */
    public static boolean showFails;
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown, reward granted and dismissed at once, in that order; nothing is drawn. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null && showFails) {
            callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(0));
            return;
        }
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
