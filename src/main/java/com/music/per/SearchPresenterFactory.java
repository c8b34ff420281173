package com.music.per;

public final class SearchPresenterFactory {
  /**
   * Builds a new SearchPresenter on every call; no instance is cached.
   */
  public static SearchPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SearchPresenter(repository, feedDataSource);
  }
}
