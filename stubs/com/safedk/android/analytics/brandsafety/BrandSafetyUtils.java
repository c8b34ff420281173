// Stand-in for the SafeDK instrumentation class of this name (no public artifact): does nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    /** Called before an activity is started with intent; the app's start goes ahead either way. */
    public static void detectAdClick(Intent intent, String sdkTag) {
    }
}
