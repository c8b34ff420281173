package com.music.per;

import java.util.List;
import java.util.Map;

/**
 * A singer's page on the feed side: cover picture, sections of songs, songlists and related
 * singers (JSON: arrays of [GenreKey, [items...]] pairs, kept in that order), and the extra value
 * the songlist sections are browsed further with.
 */
public class SingerDetailData {
    private String cover;
    private Map<GenreKey, List<MusicItem>> musics;
    private Map<GenreKey, List<SongListItem>> songLists;
    private Map<GenreKey, List<SingerItem>> singers;
    private String extra;

    public String getCover() {
        return cover;
    }

    public Map<GenreKey, List<MusicItem>> getMusics() {
        return musics;
    }

    public Map<GenreKey, List<SongListItem>> getSongLists() {
        return songLists;
    }

    public Map<GenreKey, List<SingerItem>> getSingers() {
        return singers;
    }

    public String getExtra() {
        return extra;
    }
}
