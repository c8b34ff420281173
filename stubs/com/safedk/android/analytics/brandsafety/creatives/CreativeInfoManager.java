// Stand-in for the SafeDK instrumentation class of this name (no public artifact): hands each stream back unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    /** Returns inputStream itself, which may be null. */
    public static InputStream a(String sdkTag, String url, InputStream inputStream, Map<String, List<String>> headers) {
        return inputStream;
    }

    public static OutputStream a(String sdkTag, String url, OutputStream outputStream) {
        return outputStream;
    }
}
