// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** Holds the inflated layout the binder was built with. */
public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }
}
