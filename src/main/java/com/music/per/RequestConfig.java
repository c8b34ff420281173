/*
 * Bundles switches and pluggable parts for an event dispatcher: on/off flags, an executor, an
 * optional list of classes, a logger and a main-thread support. The getters resolve unset parts to
 * defaults, and each instance starts with the shared cached pool as its executor.
 */
package com.music.per;

import android.os.Looper;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.android.AndroidLogger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestConfig {
    /**
     * One cached thread pool shared by every instance; it grows threads on demand and reuses idle
     * ones.
     */
    public static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    public boolean logEnabled = true;
    public boolean warnEnabled = true;
    public boolean reportEnabled = true;
    public boolean notifyEnabled = true;
    public boolean throwEnabled;
    public boolean inheritEnabled = true;
    public boolean skipIndex;
    public boolean strictMode;
    public ExecutorService executor = DEFAULT_EXECUTOR;
    public List<Class<?>> tracks;
    public Logger policy;
    public MainThreadSupport handlerFactory;

    /**
     * Returns null instead of letting a RuntimeException from the main-looper lookup propagate.
     */
    public static Object getMainLooperOrNull() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Falls back to Logger.Default.get() when no logger was assigned.
     */
    public Logger getDelegateOrDefault() {
        Logger policy = this.policy;
        return policy != null ? policy : Logger.Default.get();
    }

    /**
     * An assigned handlerFactory wins; otherwise a new Android handler support is built on each
     * call, and null is returned when Android logging is unavailable or no main looper is found.
     */
    public MainThreadSupport getHandlerFactory() {
        MainThreadSupport handlerFactory = this.handlerFactory;
        if (handlerFactory != null) {
            return handlerFactory;
        }
        MainThreadSupport.AndroidHandlerMainThreadSupport builder = null;
        if (AndroidLogger.isAndroidLogAvailable()) {
            Object mainLooperOrNull = getMainLooperOrNull();
            if (mainLooperOrNull != null) {
                builder = new MainThreadSupport.AndroidHandlerMainThreadSupport((Looper) mainLooperOrNull);
            }
        }
        return builder;
    }
}
