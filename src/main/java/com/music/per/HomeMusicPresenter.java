package com.music.per;

/**
 * Loads what the "my music" pages show: the user's songlists, the collected online songlists, the
 * favourite, recent, downloaded and local songs, and the followed singers. Each load answers
 * through the matching MusicListCallback method; a page leaves empty the ones it does not show.
 */
public class HomeMusicPresenter extends BasePresenter<MusicListCallback> {

    public HomeMusicPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    private void loadLocalSonglists() {
        run(() -> repository.getLocalSongLists(), list -> view.showSonglists(list));
    }

    private void loadCollectedSonglists() {
        run(() -> repository.getInternetSongLists(), list -> view.showRecommendSonglists(list));
    }

    private void loadDownloadedMusic() {
        run(() -> repository.getDownloadedMusic(true), list -> view.showDownloadedMusic(list));
    }

    /**
     * The songs a device scan stored, marked as local music.
     */
    private void loadLocalMusic() {
        run(() -> repository.getLocalMusic(), list -> view.showLocalMusic(list));
    }

    /**
     * The local and the collected songlists, and the local songs: a finished device scan reloads
     * through here.
     */
    public void loadSonglists() {
        loadLocalSonglists();
        loadCollectedSonglists();
        loadLocalMusic();
    }

    /**
     * The favourites' songs, and the local songlists, since a changed local songlist reloads
     * through here.
     */
    public void loadFavorites() {
        run(() -> repository.getMusicInSongList(DefaultSongListIds.defaultListId), list -> view.showFavoriteMusic(list));
        loadLocalSonglists();
    }

    public void loadRecent() {
        run(() -> repository.getMusicInSongList(DefaultSongListIds.recentListId), list -> view.showRecentMusic(list));
    }

    public void loadDownloads() {
        loadDownloadedMusic();
    }

    /**
     * The downloaded songs and the collected songlists, since a changed collected songlist reloads
     * through here.
     */
    public void loadMusic() {
        loadDownloadedMusic();
        loadCollectedSonglists();
    }

    /**
     * Same loads as loadMusic, for a changed local songlist.
     */
    public void reloadMusic() {
        loadMusic();
    }

    /**
     * The followed singers, by sort.
     */
    public void loadSingers() {
        run(() -> repository.getSingerEntities(), list -> view.showSingers(list));
    }
}
