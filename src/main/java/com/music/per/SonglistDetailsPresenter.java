package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs of one list for SonglistDetailsActivity: the user's own lists from the database, online
 * lists page by page from the app server (60 a page, pages from 1), and feed songlists page by page
 * through a continuation token. Also the collect state of an online songlist or a singer.
 */
public class SonglistDetailsPresenter extends BasePresenter<MusicListView> {

    public SonglistDetailsPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Shows one page of an app-server request. A failed request shows an empty page, so the
     * refresh or load-more state still ends.
     */
    private void loadPage(Observable<ResultHolder<List<MusicEntity>>> request) {
        request.compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        view.showSongs(musicEntities);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showSongs(new ArrayList<>());
                    }
                });
    }

    public void loadLocalSonglist(SongListEntity songListEntity) {
        run(() -> repository.getMusicInSongList(songListEntity.get_id()), list -> view.showSongs(list));
    }

    public void loadCollected() {
        run(() -> repository.getMusicInSongList(DefaultSongListIds.defaultListId), list -> view.showSongs(list));
    }

    public void loadRecentPlay() {
        run(() -> repository.getMusicInSongList(DefaultSongListIds.recentListId), list -> view.showSongs(list));
    }

    /**
     * The hot songs of the Discover page, as last fetched.
     */
    public void loadHotMusic() {
        FindInfo findInfo = BaseApp.getInstance().getFindInfo();
        view.showSongs(findInfo == null ? null : findInfo.getMusicList());
    }

    /**
     * Whether the online songlist is collected, through setEmptyState.
     */
    public void loadSonglistInfo(SongListEntity songListEntity) {
        run(() -> repository.isInternetSongListSaved(songListEntity), collected -> view.setEmptyState(collected));
    }

    /**
     * Whether the singer is followed, through setEmptyState.
     */
    public void loadSingerInfo(SingerEntity singerEntity) {
        run(() -> repository.isSingerCollected(singerEntity), collected -> view.setEmptyState(collected));
    }

    public void collectSonglist(SongListEntity songListEntity) {
        run(() -> repository.toggleInternetSongList(songListEntity), collected -> view.setEmptyState(collected));
    }

    public void collectSinger(SingerEntity singerEntity) {
        run(() -> repository.toggleSingerCollect(singerEntity), collected -> view.setEmptyState(collected));
    }

    /**
     * Songs of an app-server songlist, by its id.
     */
    public void loadOnlineSonglist(SongListEntity songListEntity, int page) {
        loadPage(repository.fetchCategoryMusic(page, songListEntity.getId()));
    }

    public void loadSonglistPage(SongListEntity songListEntity, int page) {
        loadPage(repository.fetchCategoryMusic(page, songListEntity.getId()));
    }

    /**
     * Songs of a chart, by its id.
     */
    public void loadLeaderboard(LeaderItem leaderItem, int page) {
        loadPage(repository.fetchCategoryMusic(page, leaderItem.getId()));
    }

    /**
     * Songs of a singer, by the singer's id.
     */
    public void loadSingerMusic(SingerEntity singerEntity, int page) {
        loadPage(repository.fetchSongsByTag(page, singerEntity.getAuthorId()));
    }

    public void loadNewMusic(int page) {
        loadPage(repository.fetchSongListMusic(page));
    }

    /**
     * One page of a feed songlist (or a singer's "more" list): id for the first page, then the
     * continuation token the last page gave, with a null id. The view gets the songs and the next
     * token; a failed request ends the paging with an empty page.
     */
    public void loadYoutubeMusic(String id, String continuation) {
        feedDataSource.playlistMusic(id, null, continuation,
                        BaseApp.getInstance().getLanguage() + "-" + BaseApp.getInstance().getCountry().toUpperCase(), BaseApp.getInstance().getNetworkCountry(),
                        SpUtils.getString(BaseApp.getInstance(), ResFromConstants.ARG_KEY, ResFromConstants.ARG_DEFAULT),
                        SpUtils.getString(BaseApp.getInstance(), ResFromConstants.EXTRA_KEY, ResFromConstants.EXTRA_DEFAULT))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<MusicListResult>(view) {
                    @Override
                    public void onNext(MusicListResult result) {
                        super.onNext(result);
                        // Copies id, title, author, mv flag, time and pic from each MusicItem, as
                        // the search does.
                        List<MusicEntity> musicEntities = new ArrayList<>();
                        for (MusicItem music : result.getItems()) {
                            MusicEntity entity = new MusicEntity();
                            entity.setId(music.getId());
                            entity.setTitle(music.getTitle());
                            entity.setAuthor(music.getAuthor());
                            entity.setIs_mv(music.getIsMv());
                            entity.setTime(music.getTime());
                            entity.setPic(music.getPic());
                            musicEntities.add(entity);
                        }
                        view.showMusicList(musicEntities, result.getNextToken());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showMusicList(new ArrayList<>(), null);
                    }
                });
    }
}
