package com.music.per;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Transformers of every request chain: compose(ioToMain()) then compose(handleResult()).
 */
public class RxUtils {
    /**
     * Works on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return ioToMain();
    }

    /**
     * Unwraps the server envelope: a success passes its data on (and just completes when it has
     * none); a failure becomes an error whose message is the server code, e.g. "700", on which
     * CallbackSubscriber closes every activity.
     */
    public static <T> ObservableTransformer<ResultHolder<T>, T> handleResult() {
        return upstream -> upstream.flatMap(RxUtils::unwrap);
    }

    public static <T> ObservableTransformer<ResultHolder<T>, T> resultTransformer() {
        return handleResult();
    }

    private static <T> Observable<T> unwrap(ResultHolder<T> result) {
        if (result.isSuccess()) {
            T data = result.getData();
            return data != null ? Observable.just(data) : Observable.empty();
        }
        return Observable.error(new Exception(String.valueOf(result.getCode())));
    }
}
