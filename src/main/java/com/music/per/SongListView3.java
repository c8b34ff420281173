package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

/**
 * View contract for showing or hiding a given song list.
 */
public interface SongListView3 extends BaseView {

        void showSongList(SongListEntity songListEntity);

        void hideSongList(SongListEntity songListEntity);
}
