package com.music.per;

public final class SonglistPresenterFactory {
  /**
   * Builds a new SonglistPresenter on every call; no instance is cached.
   */
  public static SonglistPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SonglistPresenter(repository, feedDataSource);
  }
}
