/*
 * Turns a Call into the reactive return value chosen by flags fixed at construction. adapt first
 * picks how the call runs: enqueue when isAsync is true, execute otherwise. It then applies at
 * most one wrapper and moves the stream onto the scheduler if one was given. Finally it converts
 * the stream to its final shape, checking the conversion flags in a fixed order.
 */
package com.music.per;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class ResponseCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type responseType;
    @Nullable
    public final Scheduler scheduler;
    public final boolean isAsync;
    public final boolean isBackpressure;
    public final boolean isBuffered;
    public final boolean isLatest;

    public final boolean isCompletable;
    public final boolean isSingle;
    public final boolean isMaybe;

    public ResponseCallAdapter(Type responseType, @Nullable Scheduler scheduler, boolean isAsync, boolean isBackpressure, boolean isBuffered, boolean isLatest, boolean isCompletable, boolean isSingle, boolean isMaybe) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isBackpressure = isBackpressure;
        this.isBuffered = isBuffered;
        this.isLatest = isLatest;
        this.isCompletable = isCompletable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable observable = isAsync
                ? new CallEnqueueObservable<>(call)
                : new CallExecuteObservable<>(call);

        // Only one wrapper is applied: with both isBackpressure and isBuffered true,
        // ResultObservable is used and BodyObservable is skipped.
        if (isBackpressure) {
            observable = new ResultObservable<>(observable);
        } else if (isBuffered) {
            observable = new BodyObservable<>(observable);
        }

        // A null scheduler leaves the stream on whatever thread the call itself delivers on.
        if (scheduler != null) {
            observable = observable.I(scheduler);
        }

        // The first true flag wins, so isLatest beats isSingle; with no conversion flag set, the
        // plain observable goes through the assembly hook.
        if (isLatest) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isCompletable) {
            return observable.E();
        }
        if (isSingle) {
            return observable.D();
        }
        if (isMaybe) {
            return observable.x();
        }

        return RxJavaPlugins.onAssembly(observable);
    }

}
