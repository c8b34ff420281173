package com.music.per;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Timeout;

/**
 * A {@link ForwardingSource} delegates its methods to another {@link ByteSource}.
 */
public abstract class ForwardingSource implements ByteSource {
    private final ByteSource delegate;

    /**
     * Construct a new {@link ForwardingSource} that delegates all methods to {@code delegate}.
     */
    public ForwardingSource(ByteSource delegate) {
        // Fails fast at construction instead of on the first read or close.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Returns the same object as delegate().
     */
    public final ByteSource _deprecated_delegate() {
        return delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    /**
     * Returns the source to which this source delegates method calls.
     */
    public final ByteSource delegate() {
        return delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // A null sink is rejected here before the delegate sees it.
        Intrinsics.checkNotNullParameter(sink, "sink");
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // A subclass named Counting that wraps src prints "Counting(" + src + ")".
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
