package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Loads the song lists of MusicActivity: downloads and recently played from the database off the
 * main thread, local songs as the last scan stored them.
 */
public class MusicPresenter extends BasePresenter<MusicView2> {

    public MusicPresenter(MusicLibrary repository, AppConfig3 resourceFactory) {
        super(repository, resourceFactory);
    }

    /**
     * Songs whose download has finished.
     */
    public void loadDownloaded() {
        Observable.fromCallable(() -> repository.getDownloadedMusic(true))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> list) {
                        super.onNext(list);
                        view.showMusicList(list);
                    }
                });
    }

    /**
     * Songs whose download has not finished; with countOnly just their number.
     */
    public void loadDownloading(boolean countOnly) {
        Observable.fromCallable(() -> repository.getDownloadedMusic(false))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> list) {
                        super.onNext(list);
                        if (countOnly) {
                            view.onCountChanged(list.size());
                        } else {
                            view.showMusicList(list);
                        }
                    }
                });
    }

    public void loadRecentPlayed() {
        Observable.fromCallable(() -> repository.getMusicInSongList(DefaultSongListIds.recentListId))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> list) {
                        super.onNext(list);
                        view.showMusicList(list);
                    }
                });
    }

    /**
     * Songs on the device: the local music the last scan of the audio store stored (MainPresenter).
     */
    public void loadLocalMusic() {
        Observable.fromCallable(() -> repository.getLocalMusic())
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> list) {
                        super.onNext(list);
                        view.showMusicList(list);
                    }
                });
    }
}
