/*
 * Creates a new MusicPresenter on each call from the two given data sources.
 */
package com.music.per;

import dagger.internal.Factory;

public final class MusicPresenterFactory {
  public static MusicPresenter create(
      MusicLibrary repository, FeedDataSource feedDataSource) {
    return new MusicPresenter(repository, feedDataSource);
  }
}
