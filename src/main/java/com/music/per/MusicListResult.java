package com.music.per;

/**
 * A page of feed songs (search tabs, region search, songlist browsing).
 */
public class MusicListResult extends HistoryEvent {
}
