package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

/**
 * View contract for showing or hiding a given song list.
 */
public interface SongListEditView extends BaseView {

        /**
         * A songlist was created.
         */
        void showSongList(SongListEntity songListEntity);

        /**
         * A songlist was renamed.
         */
        void hideSongList(SongListEntity songListEntity);
}
