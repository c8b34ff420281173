package com.music.per;

public final class XihaPresenterFactory {
  /**
   * Builds a new XihaPresenter on every call; no instance is cached.
   */
  public static XihaPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new XihaPresenter(repository, feedDataSource);
  }
}
