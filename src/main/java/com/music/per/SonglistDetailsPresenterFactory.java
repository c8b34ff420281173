package com.music.per;

public final class SonglistDetailsPresenterFactory {
  /**
   * Builds a new SonglistDetailsPresenter on every call; no instance is cached.
   */
  public static SonglistDetailsPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SonglistDetailsPresenter(repository, feedDataSource);
  }
}
