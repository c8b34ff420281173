package com.music.per;

public final class SonglistPresenterFactory {
  /**
   * Builds a new SonglistPresenter on every call; no instance is cached.
   */
  public static SonglistPresenter create(MusicLibrary repository, AppConfig3 resourceFactory) {
    return new SonglistPresenter(repository, resourceFactory);
  }
}
