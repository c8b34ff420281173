package com.music.per;

/**
 * A page of feed singers.
 */
public class SingerSearchResult extends SingerEvent {
}
