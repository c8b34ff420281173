package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * The songs picked on the select screen, sent sticky to the songlist picker that adds them.
 */
public class MusicSelectEvent {
    public List<MusicEntity> musicList;

    public MusicSelectEvent(List<MusicEntity> musicList) {
        this.musicList = musicList;
    }

    public List<MusicEntity> getMusicList() {
        return musicList;
    }
}
