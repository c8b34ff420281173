/*
 * Fetches one page of song lists from the repository off the main thread and hands it to the view
 * on the main thread.
 */
package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

public class XihaPresenter extends BasePresenter<XihaView> {

    public XihaPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    public void loadSongLists(int page) {
        // handleResult unwraps the reply into the list, and the subscription is bound to the
        // view's lifecycle.
        this.repository.fetchSongLists(page).compose(RxUtils.ioToMain()).compose(RxUtils.handleResult()).compose(view.bindToLifecycle()).subscribe(new CallbackSubscriber<List<SongListEntity>>(this.view) {
            public void onNext(List<SongListEntity> songListEntities) {
                super.onNext(songListEntities);
                XihaPresenter.this.view.showSongLists(songListEntities);
            }
        });
    }
}
