package com.music.per;

public final class MusicUrlPresenterFactory {
  /**
   * Builds a new MusicUrlPresenter on every call; no instance is cached.
   */
  public static MusicUrlPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new MusicUrlPresenter(repository, feedDataSource);
  }
}
