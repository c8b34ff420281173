/*
 * View-side callbacks that receive loaded lists: song lists, recommended song lists, favorite,
 * recent, downloaded and local music entities, and singers. BaseView supplies the context and the
 * Rx lifecycle binding used alongside them.
 */
package com.music.per;

import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

public interface MusicListCallback extends BaseView {
    void showSonglists(List<SongListEntity> songListEntityList);

    void showRecommendSonglists(List<SongListEntity> songListEntityList);

    void showFavoriteMusic(List<MusicEntity> musicEntityList);

    void showRecentMusic(List<MusicEntity> musicEntityList);

    void showDownloadedMusic(List<MusicEntity> musicEntityList);

    void showLocalMusic(List<MusicEntity> musicEntityList);

    void showSingers(List<SingerEntity> singerEntityList);
}
