package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Favourite, download-state and lyric lookups for the full-screen player. Database work runs
 * inside Observable.create on the io thread and reports back on the main thread.
 */
public class PlayPresenter extends BasePresenter<PlayView> {

    public PlayPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    private void switchFavorite(MusicEntity music, ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(repository.toggleFavorite(music));
        emitter.onComplete();
    }

    private void queryFavorite(MusicEntity music, ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(repository.isInDefaultList(music));
        emitter.onComplete();
    }

    private void queryDownload(MusicEntity music, ObservableEmitter<Boolean> emitter) throws Throwable {
        emitter.onNext(repository.refreshDownloadState(music));
        emitter.onComplete();
    }

    /**
     * Adds the track to the favourites list or takes it out; the view gets the new state.
     */
    public void toggleFavorite(MusicEntity music) {
        Observable.<Boolean>create(emitter -> switchFavorite(music, emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean favorite) {
                        super.onNext(favorite);
                        view.setFavorite(favorite);
                    }
                });
    }

    public void checkFavoriteState(MusicEntity music) {
        Observable.<Boolean>create(emitter -> queryFavorite(music, emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean favorite) {
                        super.onNext(favorite);
                        view.setFavorite(favorite);
                    }
                });
    }

    /**
     * Downloaded means the track is in the download list, finished or still running.
     */
    public void checkDownloadState(MusicEntity music) {
        Observable.<Boolean>create(emitter -> queryDownload(music, emitter))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean downloaded) {
                        super.onNext(downloaded);
                        view.setDownloaded(downloaded);
                    }
                });
    }

    /**
     * The lyrics travel with the track in its lrc field.
     */
    public void loadLyric(MusicEntity music) {
        view.onLyricLoaded(music == null ? null : music.getLrc());
    }
}
