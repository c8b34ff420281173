package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

/**
 * View of MusicPresenter: one list of songs (downloaded, downloading, recent or local).
 */
public interface MusicView extends BaseView {

    void showMusicList(List<MusicEntity> list);

    /**
     * Number of songs whose download has not finished.
     */
    void onCountChanged(int count);
}
