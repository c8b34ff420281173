// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.rewarded;

/** The reward handed to OnUserEarnedRewardListener; the code reads nothing from it. */
public interface RewardItem {
}
