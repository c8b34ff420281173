/*
 * Gives a JobIntentService the BaseView contract. onCreate, onStartCommand and onDestroy push
 * CREATE, START and DESTROY into lifecycleSubject, and bindUntilEvent, bindToLifecycle and
 * bindUntilDestroy hand that subject to RxLifecycleUtils so that Rx streams end on the chosen
 * event. Context lookups return the service itself, the loading hooks do nothing, and messages
 * become toasts.
 */
package com.music.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class BaseJobService extends JobIntentService implements BaseView {
    // 创建一个订阅主体（生命周期）
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();
        // 在创建服务时，发送生命周期的onCreate事件
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        // DESTROY is sent before super.onDestroy so that bound streams end while the service is
        // still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleSubject.onNext(ActivityEvent.START);
        return super.onStartCommand(intent, flags, startId);
    }

    // 在指定的生命周期事件发生时结束订阅
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycleUtils.bindUntilEvent(lifecycleSubject, event);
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
        // Same as bindUntilDestroy: streams run until DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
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
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }
}
