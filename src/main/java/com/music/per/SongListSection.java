package com.music.per;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.su.per.bean.greendao.SongListEntity;

/**
 * A row of a sectioned songlist list: a section header (its key) or a songlist.
 */
public class SongListSection extends JSectionEntity {
    private GenreKey header;
    private SongListEntity songList;

    public SongListSection(GenreKey header) {
        this.header = header;
    }

    public SongListSection(SongListEntity songList) {
        this.songList = songList;
    }

    @Override
    public boolean isHeader() {
        return header != null;
    }

    public GenreKey getHeader() {
        return header;
    }

    public SongListEntity getSongList() {
        return songList;
    }
}
