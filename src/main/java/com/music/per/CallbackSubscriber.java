/*
 * Adapts an RxJava observer to a BaseCallback. When a callback is present and reportErrors is
 * true, subscription start calls onRequestStart, and either completion or error calls
 * onRequestEnd. Emitted values are ignored, and an error whose message is exactly "700" finishes
 * activities through ActivityStackManager regardless of the flag.
 */
package com.music.per;

import android.text.TextUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class CallbackSubscriber<T> extends DisposableObserver<T> {
    public BaseCallback callback;
    public boolean reportErrors = false;
    /**
     * Leaves reportErrors false, so this subscriber never calls the callback.
     */
    public CallbackSubscriber(BaseCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onStart() {
        if (callback != null && reportErrors) {
            callback.onRequestStart();
        }
        super.onStart();
    }


    @Override
    public void onNext(T result) {
    }

    @Override
    public void onError(Throwable e) {
        // error code "700" closes all open activities
        if(TextUtils.equals(e.getMessage(),"700")){
            ActivityStackManager.getInstance().finishAllExcept(null);
        }
        if (callback != null && reportErrors) {
            callback.onRequestEnd();
        }
    }

    @Override
    public void onComplete() {
        if (callback != null && reportErrors) {
            callback.onRequestEnd();
        }
    }


    public CallbackSubscriber(BaseCallback callback, boolean reportErrors) {
        this.callback = callback;
        this.reportErrors = reportErrors;
    }


}
