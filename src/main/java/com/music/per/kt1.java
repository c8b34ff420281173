package com.music.per;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Being Closeable, implementations work in try-with-resources.
 */
public interface kt1 extends Closeable, Flushable {
    void f(os1 buffer, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    nt1 timeout();

    @Override
    void close() throws IOException;
}
