package com.music.per;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * Reports a fixed result to a {@link ResultListener}.
 */
public final class CallbackRunnable implements Runnable {
    public final ResultListener callback;

    public CallbackRunnable(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Always reports the same fallback result, whatever the listener's state.
        callback.onResult(ResultType.fallbackResult, zzu.zzl());
    }
}
