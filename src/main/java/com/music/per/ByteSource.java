/*
 * Declares a closeable source that reads into an Okio Buffer and exposes a Timeout.
 */
package com.music.per;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface ByteSource extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
