package com.music.per;

public final class SingerDetailPresenterFactory {
  /**
   * Builds a new SingerDetailPresenter on every call; no instance is cached.
   */
  public static SingerDetailPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SingerDetailPresenter(repository, feedDataSource);
  }
}
