package com.music.per;

import java.io.IOException;

public interface kq1 {
    /**
     * a_10 refers to the single instance held in a.a.
     */
    a a_10 = a.a;

    kt1 d(fp1 request, long contentLength) throws IOException;

    void e(fp1 request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    hp1.a readResponseHeaders(boolean expectContinue) throws IOException;

    long c(hp1 response) throws IOException;

    mt1 a(hp1 response) throws IOException;

    bq1 b();

    void cancel();

    final class a {
        public static final a a = new a();
    }
}
