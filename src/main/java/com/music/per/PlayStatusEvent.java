package com.music.per;

/**
 * The songlists changed; the songlist rows reload.
 */
public class PlayStatusEvent {
}
