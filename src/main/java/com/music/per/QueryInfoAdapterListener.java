/*
 * Bridges the ads SDK's QueryInfo callback to a QueryInfoListener. On success it passes the ad
 * unit id given at construction, the query string and the full QueryInfo. On failure it passes
 * only the error text.
 */
package com.music.per;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoAdapterListener extends QueryInfoGenerationCallback {
    public String adUnitId;
    public QueryInfoListener listener;
    public QueryInfoAdapterListener(String adUnitId, QueryInfoListener listener)
    {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }
    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
