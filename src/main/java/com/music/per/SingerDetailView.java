package com.music.per;

/**
 * Artist page: the sections of one singer.
 */
public interface SingerDetailView extends BaseView {

    void showSingerDetail(SingerDetailData data);

}
