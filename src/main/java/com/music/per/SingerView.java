package com.music.per;

import com.su.per.bean.greendao.SingerEntity;

import java.util.List;

/**
 * Singer list screen: one page of singers per call, and the result of a follow toggle for the row
 * at position.
 */
public interface SingerView extends BaseView {

    void showSingers(List<SingerEntity> singers);

    void onFavoriteChanged(boolean isFavorite, int position);

}
