package com.music.per;

/**
 * Delivers a pending result, marked with how it was delivered.
 */
public interface ResultDispatcher {
    void dispatch(ResultType type);
}
