package com.music.per;

import com.su.per.bean.greendao.MusicEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Loads the two lists of MusicListFragment: finished downloads and downloads still to finish.
 */
public class MusicListPresenter extends BasePresenter<MusicListView> {

    public MusicListPresenter(MusicLibrary repository, AppConfig3 resourceFactory) {
        super(repository, resourceFactory);
    }

    public void loadMusic() {
        loadDownloadedMusic(true);
    }

    public void loadDownloads() {
        loadDownloadedMusic(false);
    }

    private void loadDownloadedMusic(boolean isCompleted) {
        Observable.fromCallable(() -> repository.getDownloadedMusic(isCompleted))
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view) {
                    @Override
                    public void onNext(List<MusicEntity> list) {
                        super.onNext(list);
                        view.showSongs(list);
                    }
                });
    }
}
