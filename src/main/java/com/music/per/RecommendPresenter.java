package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.SongListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended song lists: pages of hot song lists from the app server, or the song lists of a
 * feed section key, paged by the token the server returns.
 */
public class RecommendPresenter extends BasePresenter<SongListCallback> {

    public RecommendPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Pages count from 1; each page holds up to 60 song lists.
     */
    public void loadSongLists(int page) {
        repository.fetchHotSongLists(page)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<SongListEntity>>(view) {
                    @Override
                    public void onNext(List<SongListEntity> songListEntities) {
                        super.onNext(songListEntities);
                        view.onSongListsLoaded(songListEntities);
                    }
                });
    }

    /**
     * The first page goes by key and params, later pages by categoryId and the token of the
     * previous page (null asks for the first page).
     */
    public void loadSongListsByKey(String key, String params, String categoryId, String token) {
        feedDataSource.songListsByKey(key, params, categoryId, token, BaseApp.getInstance().getLanguage() + "-" + BaseApp.getInstance().getCountry().toUpperCase(), BaseApp.getInstance().getNetworkCountry(),
                SpUtils.getString(BaseApp.getInstance(), ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT), SpUtils.getString(BaseApp.getInstance(), ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<SongListResult>(view) {
                    @Override
                    public void onNext(SongListResult result) {
                        super.onNext(result);
                        // Feed song lists are marked "FROM_YOUTUBE", so their details page through
                        // the feed as well.
                        List<SongListEntity> songLists = new ArrayList<>();
                        for (SongListItem item : result.getItems()) {
                            SongListEntity entity = new SongListEntity();
                            entity.setId(item.getId());
                            entity.setName(item.getName());
                            entity.setArtist(item.getArtist());
                            entity.setArtistid(item.getArtistId());
                            entity.setArtistType(item.getArtistType());
                            entity.setResFrom("FROM_YOUTUBE");
                            entity.setPic(item.getPic());
                            songLists.add(entity);
                        }
                        view.onSongListsByName(songLists, result.getNextToken());
                    }
                });
    }
}
