package com.music.per;

import okhttp3.HttpUrl;

/**
 * The one server setting: when the Java system property "server.url" is set, its scheme, host and
 * port replace those of the app's server URLs (app server, feed side, ad config); the path stays.
 * Unset, the URLs are used as the code names them.
 */
public final class ServerUrls {

    private ServerUrls() {
    }

    public static String map(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
