package com.music.per;

/**
 * The followed singers changed; the singer rows reload.
 */
public class PlayListEvent {
}
