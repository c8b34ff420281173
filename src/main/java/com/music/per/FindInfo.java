package com.music.per;

import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

/**
 * The discover page from the app server: banner songlists (long_pic is the banner picture),
 * songs, charts, songlists and singers.
 */
public class FindInfo {
    private List<SongListEntity> banners;
    private List<MusicEntity> musicList;
    private List<LeaderItem> leaders;
    private List<SongListEntity> songlists;
    private List<SingerEntity> singers;

    public List<SongListEntity> getBanners() {
        return banners;
    }

    public List<MusicEntity> getMusicList() {
        return musicList;
    }

    public List<LeaderItem> getLeaders() {
        return leaders;
    }

    public List<SongListEntity> getSonglists() {
        return songlists;
    }

    public List<SingerEntity> getSingers() {
        return singers;
    }
}
