package com.music.per;

import io.reactivex.rxjava3.core.Observer;

/**
 * Base interface for a source that emits items to an Observer.
 * @param <T> the element type to emit to Observers
 */
@FunctionalInterface
public interface ObservableSource<T> {

    /**
     * Subscribes the given Observer to this ObservableSource instance.
     * @param observer the Observer
     */
    void subscribe(Observer<? super T> observer);
}
