package com.music.per;

public final class XihaPresenterFactory {
  /**
   * Builds a new SongListPresenter2 on every call; no instance is cached.
   */
  public static SongListPresenter2 create(MusicLibrary repository, FeedDataSource resourceFactory) {
    return new SongListPresenter2(repository, resourceFactory);
  }
}
