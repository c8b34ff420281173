package com.music.per;

/**
 * The value ResultCallback2 is handed.
 */
public class Result {
}
