package com.music.per;

public final class PlayPresenterFactory {
  /**
   * Builds a new PlayPresenter on every call; no instance is cached.
   */
  public static PlayPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new PlayPresenter(repository, feedDataSource);
  }
}
