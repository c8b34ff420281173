package com.music.per;

public final class SonglistPresenterFactory {
  /**
   * Builds a new SonglistPresenter on every call; no instance is cached.
   */
  public static SonglistPresenter create(MusicLibrary repository, FeedDataSource resourceFactory) {
    return new SonglistPresenter(repository, resourceFactory);
  }
}
