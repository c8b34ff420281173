package com.music.per;

public final class MainPresenterFactory {
  /**
   * Builds a new MainPresenter on every call; no instance is cached.
   */
  public static MainPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new MainPresenter(repository, feedDataSource);
  }
}
