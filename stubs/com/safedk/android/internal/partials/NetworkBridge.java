// Stand-in for the SafeDK instrumentation class of this name (no public artifact): keeps the connection map ButterKnifeNetworkBridge uses; logs nothing.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class NetworkBridge {
    /** Streams of open HTTP connections, removed again on disconnect. */
    public static final Map<HttpURLConnection, f> a = new HashMap<>();

    private NetworkBridge() {
    }

    public static void logWebviewLoadURLRequest(String sdkTag, WebView webView, String url) {
    }
}
