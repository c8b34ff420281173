package com.music.per;

public final class HomeMusicPresenterFactory {
  /**
   * Builds a new HomeMusicPresenter on every call; no instance is cached.
   */
  public static HomeMusicPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new HomeMusicPresenter(repository, feedDataSource);
  }
}
