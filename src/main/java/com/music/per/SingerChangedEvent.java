package com.music.per;

/**
 * Posted when a singer is followed or unfollowed; being a PlayListEvent, it reaches the singer
 * rows.
 */
public class SingerChangedEvent extends PlayListEvent {
}
