// Stand-in for the Google Mobile Ads Facebook mediation adapter class of this name (not served by any registry): no network. The code only uses its class literal to key network extras.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
