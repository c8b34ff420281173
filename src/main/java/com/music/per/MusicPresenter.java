package com.music.per;

/**
 * Loads the song lists of MusicActivity: downloads and recently played from the database off the
 * main thread, local songs as the last scan stored them.
 */
public class MusicPresenter extends BasePresenter<MusicView> {

    public MusicPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    /**
     * Songs whose download has finished.
     */
    public void loadDownloaded() {
        run(() -> repository.getDownloadedMusic(true), list -> view.showMusicList(list));
    }

    /**
     * Songs whose download has not finished; with countOnly just their number.
     */
    public void loadDownloading(boolean countOnly) {
        run(() -> repository.getDownloadedMusic(false), list -> {
            if (countOnly) {
                view.onCountChanged(list.size());
            } else {
                view.showMusicList(list);
            }
        });
    }

    public void loadRecentPlayed() {
        run(() -> repository.getMusicInSongList(DefaultSongListIds.recentListId), list -> view.showMusicList(list));
    }

    /**
     * Songs on the device: the local music the last scan of the audio store stored (MainPresenter).
     */
    public void loadLocalMusic() {
        run(() -> repository.getLocalMusic(), list -> view.showMusicList(list));
    }
}
