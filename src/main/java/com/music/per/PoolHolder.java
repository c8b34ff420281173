/*
 * Wraps an OkHttp RealConnectionPool. The constructors either take an existing pool or build one
 * on TaskRunner.INSTANCE; the no-argument form uses 5 idle connections kept alive for 5 minutes.
 */
package com.music.per;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public final class PoolHolder {
    public final RealConnectionPool delegate;

    public PoolHolder(RealConnectionPool delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final RealConnectionPool getDelegate() {
        return this.delegate;
    }

    /**
     * Builds a core on the shared TaskRunner. timeUnit is null-checked before the core is
     * constructed.
     */
    public PoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        // checkTimeUnit runs inside the argument list because nothing may come before this(...) in
        // a constructor.
        this(new RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration, checkTimeUnit(timeUnit)));
    }

    private static TimeUnit checkTimeUnit(TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        return timeUnit;
    }

    public PoolHolder() {
        this(5, 5L, TimeUnit.MINUTES);
    }
}
