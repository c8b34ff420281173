package com.music.per;

import java.util.List;

/**
 * One group of a feed search: its section key and items of one kind, in whichever of the three
 * lists the server filled (songs, songlists or singers).
 */
public class SearchGroup {
    private GenreKey genreKey;
    private List<MusicItem> musics;
    private List<SongListItem> songLists;
    private List<SingerItem> singers;

    public GenreKey getGenreKey() {
        return genreKey;
    }

    /**
     * The group's items: MusicItem, SongListItem or SingerItem.
     */
    public List getItems() {
        if (musics != null) {
            return musics;
        }
        if (songLists != null) {
            return songLists;
        }
        return singers;
    }
}
