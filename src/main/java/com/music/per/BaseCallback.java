package com.music.per;

/**
 * Told by CallbackSubscriber when a request that reports progress starts and ends.
 */
public interface BaseCallback {
    void onRequestStart();

    void onRequestEnd();
}
