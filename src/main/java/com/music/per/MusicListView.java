/*
 * Callbacks a song-list screen implements, so a presenter can hand it songs, with or without a
 * title, and switch its empty state.
 */
package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * 显示歌曲列表的视图接口
 */
public interface MusicListView extends BaseView {

    /**
     * 显示歌曲列表
     *
     * @param musicList 歌曲列表
     */
    void showMusicList(List<MusicEntity> musicList, String title);

    void showSongs(List<MusicEntity> songs);

    void setEmptyState(boolean empty);
}
