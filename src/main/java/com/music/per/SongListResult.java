package com.music.per;

/**
 * A page of feed songlists (search tab, songlists by key).
 */
public class SongListResult extends SongListSearchResult {
}
