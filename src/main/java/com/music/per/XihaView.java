package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

/**
 * View of XihaPresenter: one page of song lists per call.
 */
public interface XihaView extends BaseView {

    void showSongLists(List<SongListEntity> songLists);

}
