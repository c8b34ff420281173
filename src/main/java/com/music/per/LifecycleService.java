package com.music.per;

import android.app.Service;
import android.content.Intent;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Service 基类
 */
public abstract class LifecycleService extends Service {

    public final EventSubject<LifecycleEvent> lifecycleSubject = EventSubject.create();

    @NonNull
    @CheckResult
    public final <T> EventObservable<T> bindToLifecycle(@NonNull LifecycleEvent lifecycleEvent) {
        return RxLifecycleUtils.bindUntilEvent(lifecycleSubject, lifecycleEvent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This fires on every start command, so START can be emitted many times per service.
        lifecycleSubject.onNext(LifecycleEvent.START);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // DESTROY is emitted before super.onDestroy(), so bound streams end before teardown.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
