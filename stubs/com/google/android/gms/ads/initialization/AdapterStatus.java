// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    /** Initialization time in milliseconds. */
    int getLatency();
}
