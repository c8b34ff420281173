package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * View of the song selection screen: shows the songs, and hears when their order is saved or
 * songs are deleted.
 */
public interface SelectMusicView extends BaseView {
    void showSongs(List<MusicEntity> data);
    void onOrderSaved();
    void onSongsDeleted();
}
