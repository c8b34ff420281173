/*
 * Passes load, load-failure and click events on to an optional wrapped AdListener. Other
 * AdListener events are not overridden here, so they do not reach the wrapped listener. Subclasses
 * that override these methods must call super to keep forwarding.
 */
package com.music.per;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener base: passes each event on to the wrapped listener when one is given.
 */
public class BaseAdListener extends AdListener {
    /**
     * May be null, so each override checks it before forwarding.
     */
    public final AdListener listener;

    public BaseAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (listener != null) {
            listener.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
