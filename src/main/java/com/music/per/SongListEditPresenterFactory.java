package com.music.per;

public final class SongListEditPresenterFactory {
  /**
   * Builds a new SongListEditPresenter on every call; no instance is cached.
   */
  public static SongListEditPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SongListEditPresenter(repository, feedDataSource);
  }
}
