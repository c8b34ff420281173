package com.music.per;

import com.su.per.base.BaseApp;
import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

/**
 * Actions of the track and songlist sheet: favourite a track, and delete a track from its list or
 * a songlist. Each repository call runs off the main thread and its result reaches the view on the
 * main thread.
 */
public class EditPopupPresenter extends BasePresenter<EditPopupView> {

    public EditPopupPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Adds the track to the favourites, or takes it out when it is there.
     */
    public void toggleCollect(MusicEntity musicEntity) {
        run(() -> repository.toggleFavorite(musicEntity), collected -> view.setCollected(collected));
    }

    public void checkCollected(MusicEntity musicEntity) {
        run(() -> repository.isInDefaultList(musicEntity), collected -> view.setCollected(collected));
    }

    public void deleteFromRecent(MusicEntity musicEntity) {
        run(() -> repository.removeMusicFromSongList(BaseApp.getInstance().getDaoSession().getSongListEntityDao()
                .load(DefaultSongListIds.recentListId), musicEntity), removed -> view.notifyDismiss());
    }

    /**
     * Deletes the file and its rows. On Android 10 and later the system may first ask the user; the
     * repository then answers false and the popup runs this again from onActivityResult.
     */
    public void deleteLocalMusic(BaseMvpActivity activity, MusicEntity musicEntity) {
        run(() -> repository.deleteLocalMusic(activity, musicEntity), deleted -> {
            if (deleted) {
                view.notifyDismiss();
            }
        });
    }

    /**
     * Deletes a downloaded track's file and takes it out of the downloads.
     */
    public void deleteMusic(MusicEntity musicEntity) {
        run(() -> repository.deleteDownloadedMusic(musicEntity), deleted -> {
            if (deleted) {
                view.notifyDismiss();
            }
        });
    }

    public void removeFromSonglist(MusicEntity musicEntity, SongListEntity songListEntity) {
        run(() -> repository.removeMusicFromSongList(songListEntity, musicEntity), removed -> view.notifyDismiss());
    }

    /**
     * The lists showing the songlist reload on the BooleanHolder the repository posts.
     */
    public void deleteSonglist(SongListEntity songListEntity) {
        run(() -> repository.deleteSongList(songListEntity), deleted -> {
        });
    }
}
