package com.music.per;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * AdMob query info generation for interstitial or rewarded formats.
 *
 * @see QueryInfoAdapterListener
 * @see SignalCallbackAdapter
 */
public class QueryInfoProvider extends AdQueryBase implements QueryInfoGenerator {

    /**
     * Handed to a new SignalCallbackAdapter on each generateQueryInfo call.
     */
    public ResponseHolder<QueryInfo> queryInfoHolder;

    public QueryInfoProvider(ResponseHolder<QueryInfo> queryInfoHolder) {
        super();
        this.queryInfoHolder = queryInfoHolder;
    }

    @Override
    public void generateQueryInfo(
        Context ctx,
        String adEndPoint,
        boolean isInterstitial,
        AdRequestParams params,
        RequestParams signalParams) {
        // Interstitial when the flag is set, otherwise rewarded. An empty AdRequest is used, and
        // the endpoint and holder go to the listener chain.
        QueryInfo.generate(
            ctx,
            isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
            new AdRequest.Builder().build(),
            new QueryInfoAdapterListener(adEndPoint,
                new SignalCallbackAdapter<>(params, queryInfoHolder, signalParams))
        );
    }
}
