// Stand-in for the AppLovin MAX SDK class of this name (not served by any registry): no network; loads complete on the main looper.
package com.applovin.mediation;

public interface MaxAd {
}
