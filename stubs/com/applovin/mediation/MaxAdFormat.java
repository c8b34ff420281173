// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat(300, 250);

    private final int widthDp;
    private final int heightDp;

    private MaxAdFormat(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Sizes are in dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return new AppLovinSdkUtils.Size(widthDp, heightDp);
    }
}
