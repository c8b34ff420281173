package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

public class SongListPresenter2 extends BasePresenter<SongListView> {

    public SongListPresenter2(MusicLibrary dataManager, FeedDataSource sharedPrefsHelper) {
        super(dataManager, sharedPrefsHelper);
    }

    public void loadSongLists(int page) {
        this.repository.fetchSongLists(page).compose(RxUtils.ioToMain()).compose(RxUtils.handleResult()).compose(((SongListView) view).bindToLifecycle()).subscribe(new CallbackSubscriber<List<SongListEntity>>(this.view) {
            public void onNext(List<SongListEntity> songListEntities) {
                super.onNext(songListEntities);
                ((SongListView) SongListPresenter2.this.view).showSongLists(songListEntities);
            }
        });
    }
}
