package com.music.per;

public final class EditPopupPresenterFactory {
  /**
   * Builds a new EditPopupPresenter on every call; no instance is cached.
   */
  public static EditPopupPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new EditPopupPresenter(repository, feedDataSource);
  }
}
