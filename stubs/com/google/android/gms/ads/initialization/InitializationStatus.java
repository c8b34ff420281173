// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter class name to that adapter's status. */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
