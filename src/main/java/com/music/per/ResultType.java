package com.music.per;

/**
 * How a result was delivered.
 */
public enum ResultType {
    DISPATCHED
}
