/*
 * A contract for a screen that receives local music lists and can hide its progress display.
 */
package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import java.util.List;

public interface MainView extends BaseView {
    void showLocalMusic(List<MusicEntity> list);

    void hideProgress();
}
