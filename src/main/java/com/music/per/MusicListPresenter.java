package com.music.per;

/**
 * Loads the two lists of MusicListFragment: finished downloads and downloads still to finish.
 */
public class MusicListPresenter extends BasePresenter<MusicListView> {

    public MusicListPresenter(MusicLibrary repository, FeedDataSource feedDataSource) {
        super(repository, feedDataSource);
    }

    public void loadMusic() {
        loadDownloadedMusic(true);
    }

    public void loadDownloads() {
        loadDownloadedMusic(false);
    }

    private void loadDownloadedMusic(boolean isCompleted) {
        run(() -> repository.getDownloadedMusic(isCompleted), list -> view.showSongs(list));
    }
}
