// Stand-in for the SafeDK instrumentation class of this name (no public artifact): a response stream that can be tied to its connection. The stand-ins never create one.
package com.safedk.android.internal;

import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class f extends InputStream {
    /** Ties the stream to its connection. */
    public void a(HttpURLConnection connection) {
    }

    /** Called when that connection is disconnected. */
    public void a() {
    }
}
