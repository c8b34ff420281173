package com.music.per;

public final class SingerPresenterFactory {
  /**
   * Builds a new SingerPresenter on every call; no instance is cached.
   */
  public static SingerPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SingerPresenter(repository, feedDataSource);
  }
}
