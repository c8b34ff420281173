package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

/**
 * View of SongListEditPresenter: told when a song list was created or renamed.
 */
public interface SongListEditView extends BaseView {

        /**
         * A songlist was created.
         */
        void onSongListCreated(SongListEntity songListEntity);

        /**
         * A songlist was renamed.
         */
        void onSongListRenamed(SongListEntity songListEntity);
}
