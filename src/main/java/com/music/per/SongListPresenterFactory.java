package com.music.per;

public final class SongListPresenterFactory {
  /**
   * Builds a new SongListPresenter on every call; no instance is cached.
   */
  public static SongListPresenter create(MusicLibrary repository, FeedDataSource resourceFactory) {
    return new SongListPresenter(repository, resourceFactory);
  }
}
