package com.music.per;

public final class MusicListPresenterFactory {
  /**
   * Builds a new MusicListPresenter on every call; no instance is cached.
   */
  public static MusicListPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new MusicListPresenter(repository, feedDataSource);
  }
}
