package com.music.per;

/**
 * Posted when songs are added to or removed from the favourites list; being a
 * CollectChangedEvent, it reaches the favourites screen.
 */
public class SongListChangedEvent extends CollectChangedEvent {
}
