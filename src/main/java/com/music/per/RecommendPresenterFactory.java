package com.music.per;

public final class RecommendPresenterFactory {
  /**
   * Builds a new RecommendPresenter on every call; no instance is cached.
   */
  public static RecommendPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new RecommendPresenter(repository, feedDataSource);
  }
}
