package com.music.per;

/**
 * The favourites changed; the favourites screen reloads.
 */
public class CollectChangedEvent {
}
