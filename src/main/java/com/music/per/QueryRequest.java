/*
 * Builds a token by prepending tokenPrefix to the caller's string, and a Bundle holding only
 * requesterType under queryInfoTypeKey; the token is not put in the bundle.
 */
package com.music.per;

import android.os.Bundle;

/**
 * Prefixed token plus the query info type bundle.
 */
public class QueryRequest {

    /**
     * Static and non-final, so a change affects only requests constructed afterwards.
     */
    public static String tokenPrefix = "UnityScar";

    public static String requesterType = "requester_type_5";

    public static String queryInfoTypeKey = "query_info_type";

    public String token;

    public QueryRequest(String token) {
        // A null argument is concatenated as the text null rather than throwing.
        this.token = tokenPrefix +  token;
    }

    public Bundle toBundle() {

        Bundle bundle = new Bundle();

        bundle.putString(queryInfoTypeKey, requesterType);
        return bundle;
    }

    public String getToken() {
        return this.token;
    }
}
