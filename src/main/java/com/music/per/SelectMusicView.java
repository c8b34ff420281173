package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * View for a song list screen that shows songs, a loading state or an empty state.
 */
public interface SelectMusicView extends BaseView {
    void showSongs(List<MusicEntity> data);
    void showLoading();
    void showEmpty();
}
