/*
 * Fetches one singer's page from the feed source and hands the result to the view.
 */
package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SingerEntity;

/**
 * Artist page logic: the sections of one feed singer.
 */
public class SingerDetailPresenter extends BasePresenter<SingerDetailView> {

    public SingerDetailPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Sends the singer's author id and a locale tag built from language and upper-cased country
     * (for example "en" and "us" give "en-US"). It also sends the network country and two stored
     * preferences, each with its default. Work runs on the io scheduler, results arrive on the
     * main thread, and the view's lifecycle ends the subscription.
     */
    public void loadSingerDetail(SingerEntity singer) {
        feedDataSource.singerDetail(singer.getAuthorId(), BaseApp.getInstance().getLanguage() + "-" + BaseApp.getInstance().getCountry().toUpperCase(), BaseApp.getInstance().getNetworkCountry(),
                SpUtils.getString(BaseApp.getInstance(), ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT), SpUtils.getString(BaseApp.getInstance(), ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<SingerDetailData>(view, true) {
                    @Override
                    public void onNext(SingerDetailData singerDetailData) {
                        super.onNext(singerDetailData);
                        view.showSingerDetail(singerDetailData);
                    }
                });
    }
}
