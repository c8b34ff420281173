package com.music.per;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * Being Closeable, implementations work in try-with-resources.
 */
public interface kt1 extends Closeable, Flushable {
    void f(Buffer buffer, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
