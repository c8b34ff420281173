// Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry): no network; generation completes on the main looper.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/** An ad request signal for one ad format. */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    /** The query names only the format: the stand-in has no other signals to send. */
    public static void generate(Context context, AdFormat format, AdRequest adRequest, QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onSuccess(new QueryInfo("format=" + format.name())));
    }

    public String getQuery() {
        return query;
    }
}
