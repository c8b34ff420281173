/*
 * Builds RxLifecycle transformers that end a stream when a lifecycle observable signals. bind ends
 * the stream on any lifecycle emission. bindUntilEvent first narrows the lifecycle to one event
 * through filterLifecycleEvent and then hands the narrowed stream to bind, so only that event ends
 * the stream.
 */
package com.music.per;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Predicate;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public class RxLifecycleUtils {
    @CheckReturnValue
    @Nonnull
    public static <T, R> LifecycleTransformer<T> bind(@Nonnull Observable<R> lifecycle) {
        // RxLifecycle.bind completes the bound stream on the first item the lifecycle emits,
        // whatever its value.
        return RxLifecycle.bind(lifecycle);
    }

    @CheckReturnValue
    @Nonnull
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(@Nonnull Observable<R> requestType,
                                                                 @Nonnull R untilEvent) {
        // Both arguments are checked here because a null would otherwise only fail later, inside
        // filter or equals.
        Preconditions.checkNotNull(requestType, "lifecycle == null");
        Preconditions.checkNotNull(untilEvent, "event == null");
        // Filtering before bind matters: unfiltered, any other event emitted first would end the
        // stream too.
        return RxLifecycleUtils.bind(filterLifecycleEvent(requestType, untilEvent));
    }

    // Passes on only the lifecycle events equal to the given one.
    public static <R> Observable<R> filterLifecycleEvent(Observable<R> lifecycle, final R event) {
        return lifecycle.filter(new Predicate<R>() {
            @Override
            public boolean test(R lifecycleEvent) throws Exception {
                return lifecycleEvent.equals(event);
            }
        });
    }


}
