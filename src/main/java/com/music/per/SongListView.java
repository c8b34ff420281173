package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

/**
 * View of SongListPresenter2: one page of song lists per call.
 */
public interface SongListView extends BaseView {

    void showSongLists(List<SongListEntity> songLists);

}
