/*
 * Creates and renames the user's song lists. Each public method checks the name on the main thread
 * and shows a toast and stops when it is empty; otherwise it runs the repository write in
 * Observable.create on an IO thread, tied to the view's lifecycle, and reports the entity back to
 * the view. createSongList also stores preference values through SpUtils when the name equals one
 * of four specific strings, and the list is still created in those cases.
 */
package com.music.per;

import android.text.TextUtils;

import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class SongListEditPresenter extends BasePresenter<SongListEditView> {

    public SongListEditPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Creates a local song list with this name and emits it once.
     */
    private void createListByName(String name, ObservableEmitter<SongListEntity> emitter) throws Throwable {
        SongListEntity entity = repository.createLocalSongList(name);
        emitter.onNext(entity);
        emitter.onComplete();
    }

    /**
     * Emits the repository's success flag; the in-memory entity is changed not here but by the
     * subscriber in renameSongList.
     */
    private void updateListName(SongListEntity item, String name, ObservableEmitter<Boolean> emitter) throws Throwable {
        Boolean success = repository.renameSongList(item.get_id(), name);
        emitter.onNext(success);
        emitter.onComplete();
    }

    public void createSongList(String text) {

        // Null and empty names both stop here with a toast, so the repository is never asked to
        // create an unnamed list.
        if (TextUtils.isEmpty(text)) {
            view.showToast(view.getContext().getString(R.string.toast_songlist_empty));
            return;
        }
        // The comparisons are exact and case-sensitive, and at most one branch runs; there is no
        // return, so the list creation below always follows.
        if(TextUtils.equals(text,view.getContext().getString(R.string.wefound_close))){
            SpUtils.putValue(view.getContext(), "MUMA", Boolean.FALSE);
        }else if (TextUtils.equals(text,view.getContext().getString(R.string.wefound_music))) {
            SpUtils.putValue(view.getContext(), "MUMA", Boolean.TRUE);
        }else if(TextUtils.equals(text,"h5_music")){
            SpUtils.putValue(view.getContext(),"JIEXI_TYPE",2);
        }else if(TextUtils.equals(text,"ytcc_music")){
            SpUtils.putValue(view.getContext(),"JIEXI_TYPE",1);
        }
        Observable.<SongListEntity>create(emitter ->
                        createListByName(text, emitter)).compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<SongListEntity>(view) {
                    @Override
                    public void onNext(SongListEntity entity) {
                        super.onNext(entity);
                        view.onSongListCreated(entity);
                    }
                });
    }

    public void renameSongList(SongListEntity songListEntity, String name) {

        if (TextUtils.isEmpty(name)) {
            view.showToast(view.getContext().getString(R.string.toast_songlist_empty));
            return;
        }
        Observable.<Boolean>create(emitter ->
                        updateListName(songListEntity, name, emitter)).compose(RxUtils.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new CallbackSubscriber<Boolean>(view) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Only on success is the new name copied onto the caller's entity, so a
                        // failed rename leaves the list as it is shown.
                        if (success) {
                            songListEntity.setName(name);
                            view.onSongListRenamed(songListEntity);
                        }
                    }
                });
    }

}
