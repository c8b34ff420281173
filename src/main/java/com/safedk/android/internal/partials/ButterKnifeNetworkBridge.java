/*
 * Static wrappers around URLConnection, HttpURLConnection and WebView calls that log each call
 * through Logger and pass the url and streams to CreativeInfoManager.a under the tag
 * "butterknife". When the input-stream wrapper gets back an f for an HTTP connection, it stores it
 * in NetworkBridge.a keyed by that connection. httpUrlConnectionDisconnect removes that entry and
 * calls a() on it before disconnecting.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class ButterKnifeNetworkBridge {
    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        Logger.d("ButterKnifeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        // The url and header fields are taken before the body is opened and are passed on together
        // with the stream.
        String url = connection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        Map<String, List<String>> headers = connection.getHeaderFields();
        InputStream inputStream = null;
        // A failure to open the body is logged and rethrown to the caller, as the connection's own
        // getInputStream would throw it.
        try {
            inputStream = connection.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            throw e;
        }
        // The caller receives whatever CreativeInfoManager.a returns, which need not be the
        // connection's own stream.
        InputStream returnedStream = CreativeInfoManager.a("butterknife", url, inputStream, headers);
        // Only an HTTP connection whose returned stream is an f is recorded in NetworkBridge.a, so
        // httpUrlConnectionDisconnect can later find it by the same connection object.
        if ((connection instanceof HttpURLConnection) && (returnedStream instanceof f)) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + connection + " and stream: " + returnedStream);
            f safedkInputStream = (f) returnedStream;
            HttpURLConnection httpUrlConnection = (HttpURLConnection) connection;
            NetworkBridge.a.put(httpUrlConnection, safedkInputStream);
            safedkInputStream.a(httpUrlConnection);
        }
        return returnedStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
        Logger.d("ButterKnifeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // The output stream is opened before the url is read, so an IOException from
        // getOutputStream is thrown before the url is logged.
        OutputStream outputStream = connection.getOutputStream();
        String url = connection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        return CreativeInfoManager.a("butterknife", url, outputStream);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        Logger.d("ButterKnifeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = connection.getResponseCode();
        // Only codes from 200 to 299, such as 200 or 204 but not 304, lead to getInputStream being
        // called and passed to CreativeInfoManager.a; the code itself is returned unchanged.
        if (responseCode >= 200 && responseCode < 300) {
            String url = connection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            CreativeInfoManager.a("butterknife", url, connection.getInputStream(), connection.getHeaderFields());
        }
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection connection) {
        Logger.d("ButterKnifeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // remove returns null for a connection that was never recorded, and the null check
            // then skips the call.
            f safedkInputStream = NetworkBridge.a.remove(connection);
            if (safedkInputStream != null) {
                safedkInputStream.a();
            }
        } catch (Throwable exception) {
            // Ignored so that the connection is still disconnected below.
        }
        connection.disconnect();
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("ButterKnifeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + webView.toString());
        // Both hooks run before webView.loadUrl, so they see the url before the load starts.
        NetworkBridge.logWebviewLoadURLRequest("butterknife", webView, url);
        SafeDKWebAppInterface.a("butterknife", webView, url);
        webView.loadUrl(url);
    }
}
