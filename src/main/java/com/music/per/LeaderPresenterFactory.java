package com.music.per;

public final class LeaderPresenterFactory {
  /**
   * Builds a new LeaderPresenter on every call; no instance is cached.
   */
  public static LeaderPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new LeaderPresenter(repository, feedDataSource);
  }
}
