/*
 * Presenter that runs music-library reads and edits off the main thread and hands the results to
 * its SelectMusicView. Each public method wraps one private emit helper in an Observable; the helper
 * calls a single repository method, emits its result once and completes. The chain applies
 * RxSchedulers.ioToMain(), binds to the view lifecycle and subscribes a CallbackSubscriber built
 * with the view and true. The overridden onNext and onError call the base handler before touching
 * the view. view must be non-null when a public method is called, because bindToLifecycle is
 * invoked while the chain is being built.
 */
package com.music.per;

import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

public class SelectMusicPresenter extends BasePresenter<SelectMusicView> {

    public SelectMusicPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Emits the songs stored under the fixed COVER_ID list, then completes, so the subscriber sees
     * exactly one value.
     */
    private void emitRecent(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(repository.getMusicInSongList(DefaultSongListIds.COVER_ID));
        emitter.onComplete();
    }

    /**
     * Emits the Boolean returned by saveSongListOrder for the list and songs, then completes.
     */
    private void emitSaveSongListOrder(SongListEntity entity, final List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        Boolean result = repository.saveSongListOrder(entity, entities);
        emitter.onNext(result);
        emitter.onComplete();
    }


    /**
     * Emits the Boolean returned by removeMusicsFromSongList for the list and songs, then
     * completes.
     */
    private void emitRemoveSongs(SongListEntity entity, final List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        Boolean result = repository.removeMusicsFromSongList(entity, entities);
        emitter.onNext(result);
        emitter.onComplete();
    }


    /**
     * Emits the Boolean returned by removeMusicFromDefaultList for the given songs, then
     * completes.
     */
    private void emitRemoveFromFavorites(List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        Boolean result = repository.removeMusicFromDefaultList(entities);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Emits the Boolean returned by deleteDownloadedMusics for the given songs, then completes.
     */
    private void emitDeleteDownloaded(final List<MusicEntity> entities, ObservableEmitter<Boolean> emitter) throws Throwable {
        Boolean result = repository.deleteDownloadedMusics(entities);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Emits the songs stored under the fixed LOCAL_ID list, then completes.
     */
    private void emitFavorites(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(repository.getMusicInSongList(DefaultSongListIds.LOCAL_ID));
        emitter.onComplete();
    }

    /**
     * Emits getDownloadedMusic called with true; what that flag selects is left to the repository.
     */
    private void emitDownloaded(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(repository.getDownloadedMusic(true));
        emitter.onComplete();
    }


    /**
     * Reads entity's _id only when the stream is subscribed, on the background thread, so entity
     * must be non-null by then.
     */
    private void emitSongList(SongListEntity entity, ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
        emitter.onNext(repository.getMusicInSongList(entity.get_id()));
        emitter.onComplete();
    }

    /**
     * Saves the given songs as the list's order; whatever Boolean comes back, the view's
     * onOrderSaved is called after the base onNext.
     */
    public void saveSongListOrder(SongListEntity entity, List<MusicEntity> entities) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                        emitSaveSongListOrder(entity, entities, emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view, true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.onOrderSaved();
                    }
                });
    }

    /**
     * Removes the songs from the list and shows the view's empty state once the Boolean arrives;
     * errors only reach the base handler.
     */
    public void removeSongs(SongListEntity entity, List<MusicEntity> entities) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                        emitRemoveSongs(entity, entities, emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view, true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.onSongsDeleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Runs removeMusicFromDefaultList on the songs in the background and shows the empty state for
     * any Boolean result.
     */
    public void removeFromFavorites(List<MusicEntity> entities) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                        emitRemoveFromFavorites(entities, emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view, true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.onSongsDeleted();
                    }
                });
    }

    /**
     * Runs deleteDownloadedMusics on the songs in the background and shows the empty state once
     * the Boolean arrives.
     */
    public void deleteDownloaded(List<MusicEntity> entities) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                        emitDeleteDownloaded(entities, emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view, true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.onSongsDeleted();
                    }
                });
    }

    /**
     * Loads the LOCAL_ID list and passes it to showSongs on the main thread.
     */
    public void loadFavorites() {
        Observable.create(new ObservableOnSubscribe<List<MusicEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
                        emitFavorites(emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view, true) {
                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        view.showSongs(musicEntities);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Loads downloaded music and passes it to showSongs; the onError override adds nothing beyond
     * the base handler.
     */
    public void loadDownloaded() {
        Observable.create(new ObservableOnSubscribe<List<MusicEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
                        emitDownloaded(emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view, true) {
                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        view.showSongs(musicEntities);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });

    }

    /**
     * The log line dereferences entity on the calling thread, so a null entity throws here before
     * any stream is built.
     */
    public void loadSongList(SongListEntity entity) {
        AppLog.log("sonid====" + entity.get_id());
        Observable.create(new ObservableOnSubscribe<List<MusicEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
                        emitSongList(entity, emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view, true) {

                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        // musicEntities must be non-null, since its size is logged before
                        // showSongs runs.
                        AppLog.log("sonid=onNext===" + musicEntities.size());

                        view.showSongs(musicEntities);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only the message is logged; a Throwable without one prints as null
                        // through string concatenation.
                        AppLog.log("sonid=error===" + throwable.getMessage());

                    }
                });

    }

    /**
     * Loads the COVER_ID list and passes it to showSongs on the main thread.
     */
    public void loadRecent() {
        Observable.create(new ObservableOnSubscribe<List<MusicEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MusicEntity>> emitter) throws Throwable {
                        emitRecent(emitter);
                    }
                })
                .compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<List<MusicEntity>>(view, true) {
                    @Override
                    public void onNext(List<MusicEntity> musicEntities) {
                        super.onNext(musicEntities);
                        view.showSongs(musicEntities);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
