// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; initialization completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private MobileAds() {
    }

    /** Reports an InitializationStatus with no adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
