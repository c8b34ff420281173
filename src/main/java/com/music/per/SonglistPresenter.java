package com.music.per;

import com.su.per.bean.greendao.MusicEntity;
import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

/**
 * The user's songlists: the local ones and the collected online ones. Loads them, adds songs to a
 * list, saves a new order and deletes lists. Each repository call runs off the main thread and
 * its result reaches the view on the main thread.
 */
public class SonglistPresenter extends BasePresenter<SonglistView> {

    public SonglistPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * The local songlists, by sort.
     */
    public void loadSonglists() {
        run(() -> repository.getLocalSongLists(), list -> view.showSongList(list));
    }

    /**
     * The collected online songlists, by sort.
     */
    public void loadOtherSonglists() {
        run(() -> repository.getInternetSongLists(), list -> view.showSongList(list));
    }

    /**
     * Adds one song; showLoading tells the view it was added.
     */
    public void addMusicToSonglist(MusicEntity musicEntity, SongListEntity songListEntity) {
        run(() -> repository.addMusicToSongList(songListEntity, musicEntity), added -> view.showLoading());
    }

    public void addMusicsToSonglist(List<MusicEntity> musicEntities, SongListEntity songListEntity) {
        run(() -> repository.addMusicsToSongList(songListEntity, musicEntities), added -> view.showLoading());
    }

    /**
     * Adds the songs to the favourites list; showLoading tells the view they were added.
     */
    public void collectMusics(List<MusicEntity> musicEntities) {
        run(() -> repository.addMusicToDefaultList(musicEntities), added -> view.showLoading());
    }

    /**
     * Stores the list order as shown; showEmpty tells the view it was saved.
     */
    public void saveSonglistOrder(List<SongListEntity> songListEntities, boolean isLocal) {
        run(() -> repository.sortSongLists(songListEntities, isLocal), saved -> view.showEmpty());
    }

    /**
     * Deletes local songlists with their song entries; hideLoading tells the view they were
     * deleted. The repository's BooleanHolder makes the screens reload their lists.
     */
    public void deleteSonglists(List<SongListEntity> songListEntities) {
        run(() -> repository.deleteSongLists(songListEntities), deleted -> view.hideLoading());
    }

    /**
     * Drops collected online songlists.
     */
    public void deleteOtherSonglists(List<SongListEntity> songListEntities) {
        run(() -> repository.removeSongLists(songListEntities), deleted -> view.hideLoading());
    }
}
