// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network.
package com.google.android.gms.ads.query;

/** Result of QueryInfo.generate; every method is an empty default. */
public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
