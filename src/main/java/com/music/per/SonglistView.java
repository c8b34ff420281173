/*
 * View contract for a song-list screen: loading indicator, empty state and the list of entries to
 * show.
 */
package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

public interface SonglistView extends BaseView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showSongList(List<SongListEntity> data);

}
