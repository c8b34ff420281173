package com.music.per;

/**
 * A page of the artist search tab.
 */
public class ArtistResult extends SingerSearchResult {
}
