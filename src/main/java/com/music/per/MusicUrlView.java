package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

/**
 * View of MusicUrlPresenter: told when a URL lookup starts and ends and what it gave.
 */
public interface MusicUrlView extends BaseView {

    void onResolveStart();

    void onResolveFinish();

    /**
     * source: 0 YTCC, 1 H5, 2 YT5S, 3 FASTCONV, 4 MP3NOW.
     */
    void onResolveSuccess(MusicEntity entity, String url, int source);

    void onResolveFailed(MusicEntity entity, int source);
}
