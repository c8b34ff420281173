package com.music.per;

public final class DingshiPresenterFactory {
  /**
   * Builds a new DingshiPresenter on every call; no instance is cached.
   */
  public static DingshiPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new DingshiPresenter(repository, feedDataSource);
  }
}
