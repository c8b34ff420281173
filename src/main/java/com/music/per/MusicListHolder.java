/*
 * Carries a list of music entities as one object, holding the caller's list itself rather than a
 * copy.
 */
package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

public class MusicListHolder {
    public List<MusicEntity> musicList;

    public MusicListHolder(List<MusicEntity> list) {
        this.musicList = list;
    }

    public List<MusicEntity> getMusicList() {
        return this.musicList;
    }
}
