// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
