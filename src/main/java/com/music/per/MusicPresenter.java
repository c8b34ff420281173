package com.music.per;

import android.app.Activity;

import com.su.per.bean.greendao.MusicEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Loads the song lists of MusicActivity: downloads and recently played from the database off the
 * main thread, local songs from the media store.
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
     * Songs on the device, read from the media store through MusicLoaderCallbacks.
     */
    public void loadLocalMusic() {
        Activity activity = (Activity) view.getHostContext();
        activity.getLoaderManager().restartLoader(0, null, new MusicLoaderCallbacks(activity, list -> view.showMusicList(list)));
    }
}
