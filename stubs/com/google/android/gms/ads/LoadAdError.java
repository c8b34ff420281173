// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
