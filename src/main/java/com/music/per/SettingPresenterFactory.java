package com.music.per;

public final class SettingPresenterFactory {
  /**
   * Builds a new SettingPresenter on every call; no instance is cached.
   */
  public static SettingPresenter create(MusicLibrary repository, FeedDataSource resourceFactory) {
    return new SettingPresenter(repository, resourceFactory);
  }
}
