// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The stand-in gives the standard 50 dp banner height for any width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
