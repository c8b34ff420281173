// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
