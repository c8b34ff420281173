/*
 * A base Service that publishes its lifecycle as ActivityEvent values on a BehaviorSubject, so Rx
 * work started by the service can be cut off with bindToLifecycle. It answers the BaseView calls
 * with itself as context, empty progress hooks, and toasts.
 */
package com.music.per;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Service 基类
 */
public abstract class LifecycleService extends Service implements BaseView {

    /**
     * BehaviorSubject gives each new subscriber the latest event, so a stream bound after CREATE
     * still sees the current state.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle(@NonNull ActivityEvent lifecycleEvent) {
        return RxLifecycleUtils.bindUntilEvent(lifecycleSubject, lifecycleEvent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START is emitted on every onStartCommand call, which can happen many times in one
        // service life.
        lifecycleSubject.onNext(ActivityEvent.START);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // DESTROY goes out before super.onDestroy runs, so bound streams end first.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Both no-argument variants end the stream at DESTROY.
        return bindToLifecycle(ActivityEvent.DESTROY);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindToLifecycle(ActivityEvent.DESTROY);
    }

    // A service has no screen to show progress on.
    @Override
    public void showLoadingPopup() {
    }

    @Override
    public void hideLoadingPopup() {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }
}
