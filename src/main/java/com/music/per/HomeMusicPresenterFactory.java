package com.music.per;

public final class HomeMusicPresenterFactory {
  /**
   * Builds a new HomeMusicPresenter on every call; no instance is cached.
   */
  public static HomeMusicPresenter create(MusicLibrary repository, AppConfig3 resourceFactory) {
    return new HomeMusicPresenter(repository, resourceFactory);
  }
}
