/*
 * Runnable that, each time it runs, tells its ResultDispatcher to dispatch with
 * ResultType.DISPATCHED.
 */
package com.music.per;

public final class DispatchRunnable implements Runnable {
    public final ResultDispatcher dispatcher;

    @Override
    public final void run() {
        this.dispatcher.dispatch(ResultType.DISPATCHED);
    }

    public DispatchRunnable(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
