package com.music.per;

import java.util.List;

/**
 * Charts screen logic: pages of charts from the app server.
 */
public class LeaderPresenter extends BasePresenter<LeaderView> {

    public LeaderPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Pages count from 1; each page holds up to 60 charts.
     */
    public void loadLeaders(int page) {
        repository.fetchRecommendations(page)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<LeaderItem>>(view) {
                    @Override
                    public void onNext(List<LeaderItem> leaderItems) {
                        super.onNext(leaderItems);
                        view.showLeaders(leaderItems);
                    }
                });
    }
}
