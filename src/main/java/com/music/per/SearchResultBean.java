package com.music.per;

import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

/**
 * Result of an app-server search: songs and songlists. The keyword is set by the caller.
 */
public class SearchResultBean {
    private List<MusicEntity> tracks;
    private List<SongListEntity> songLists;
    private String keyword;

    public List<MusicEntity> getTracks() {
        return tracks;
    }

    public List<SongListEntity> getSongLists() {
        return songLists;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
