// Stand-in for the Facebook Audience Network SDK class of this name (not served by any registry): no network; initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
