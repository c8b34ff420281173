package com.music.per;

import java.util.concurrent.TimeUnit;

public final class PoolHolder {
    public final ConnectionPoolCore delegate;

    public PoolHolder(ConnectionPoolCore delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final ConnectionPoolCore getDelegate() {
        return this.delegate;
    }

    /**
     * Builds a core on the shared TaskScheduler. timeUnit is null-checked before the core is
     * constructed.
     */
    public PoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this(new ConnectionPoolCore(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration, checkTimeUnit(timeUnit)));
    }

    private static TimeUnit checkTimeUnit(TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        return timeUnit;
    }

    /**
     * Defaults to 5 idle connections and a 5 minute keep-alive.
     */
    public PoolHolder() {
        this(5, 5L, TimeUnit.MINUTES);
    }
}
