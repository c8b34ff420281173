/*
 * Base presenter holding a view, a music library and a feed source, with a helper that runs a
 * background job and passes its result on. attachView must come before run, because run
 * dereferences view directly. detachView clears the view and disposes the stored subscription.
 */
package com.music.per;

import com.su.per.bean.greendao.DaoSession;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

public class BasePresenter<V extends BaseView> implements PopupPresenter<V> {
    public WeakReference<V> viewRef;
    /**
     * Strong reference taken from viewRef at attach time, so the view stays reachable until
     * detachView sets this field to null.
     */
    public V view;
    public DaoSession daoSession;
    public Disposable subscription;
    public MusicLibrary repository;
    public FeedDataSource feedDataSource;

    public BasePresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        this.repository = repository;
        this.feedDataSource = feedDataSource;
    }

    @Override
    public void attachView(V view) {
        this.viewRef = new WeakReference<>(view);
        this.view = viewRef.get();
    }

    @Override
    public void detachView() {
        this.view = null;
        if (viewRef != null) {
            viewRef.clear();
        }
        // Only the Disposable held in subscription is disposed here; the subscription made by run
        // is tied to the view through bindToLifecycle instead.
        if (subscription != null) subscription.dispose();
    }

    /**
     * Runs job with RxUtils.ioToMain() and the view's lifecycle binding, then hands its result to
     * onResult.
     */
    protected <T> void run(Callable<T> job, Consumer<T> onResult) {
        Observable.fromCallable(job)
                .compose(RxUtils.<T>ioToMain())
                .compose(view.<T>bindToLifecycle())
                .subscribe(new CallbackSubscriber<T>(view) {
                    @Override
                    public void onNext(T result) {
                        // The superclass handling of the result runs before onResult receives it.
                        super.onNext(result);
                        onResult.accept(result);
                    }
                });
    }
}
