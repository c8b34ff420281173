/*
 * Stream operator that passes on only the items for which the predicate returns true.
 * subscribeActual wraps the downstream observer in a FilterObserver and subscribes it to the
 * upstream b. Items arrive either through onNext or through poll, and the predicate is applied on
 * both paths.
 */
package com.music.per;

public final class FilterObservable<T> extends AbstractObservableWithUpstream<T, T> {

    public final Predicate<? super T> predicate;

    public FilterObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        b.subscribe(new FilterObserver<T>(observer, predicate));
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // When f is non-zero the item is not tested here; null is forwarded to b and filtering
            // is left to poll.
            if (f != 0) {
                b.onNext(null);
                return;
            }

            boolean pass;

            try {
                pass = predicate.test(t);
            } catch (Throwable e) {
                fail(e);
                return;
            }

            if (pass) {
                b.onNext(t);
            }
        }

        @Override
        public T poll() throws Throwable {
            // Keeps pulling from d until an item passes or d returns null; rejected items are
            // dropped, and a predicate exception propagates to the caller of poll.
            for (;;) {
                T v = d.poll();
                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }
    }
}
