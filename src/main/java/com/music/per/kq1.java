package com.music.per;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface kq1 {
    /**
     * a_10 refers to the single instance held in a.a.
     */
    a a_10 = a.a;

    Sink d(Request request, long contentLength) throws IOException;

    void e(Request request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long c(Response response) throws IOException;

    Source a(Response response) throws IOException;

    RealConnection b();

    void cancel();

    final class a {
        public static final a a = new a();
    }
}
