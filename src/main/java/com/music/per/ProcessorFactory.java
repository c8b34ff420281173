package com.music.per;

import dagger.internal.Factory;

public final class ProcessorFactory {
  /**
   * Builds a new MusicPresenter on every call; no instance is cached.
   */
  public static MusicPresenter createDecorator(
      MusicLibrary repository, FeedDataSource aiCacheConfig) {
    return new MusicPresenter(repository, aiCacheConfig);
  }
}
