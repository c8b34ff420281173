// Stand-in for the SafeDK instrumentation class of this name (no public artifact): does nothing; the caller loads the URL itself.
package com.safedk.android.internal;

import android.webkit.WebView;

public class SafeDKWebAppInterface {
    private SafeDKWebAppInterface() {
    }

    public static void a(String sdkTag, WebView webView, String url) {
    }
}
