package com.music.per;

public final class SelectMusicPresenterFactory {
  /**
   * Builds a new SelectMusicPresenter on every call; no instance is cached.
   */
  public static SelectMusicPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SelectMusicPresenter(repository, feedDataSource);
  }
}
