package com.music.per;

public final class SettingPresenterFactory {
  /**
   * Builds a new SettingPresenter on every call; no instance is cached.
   */
  public static SettingPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new SettingPresenter(repository, feedDataSource);
  }
}
