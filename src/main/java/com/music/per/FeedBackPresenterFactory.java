package com.music.per;

public final class FeedBackPresenterFactory {
  /**
   * Builds a new FeedbackPresenter on every call; no instance is cached.
   */
  public static FeedbackPresenter create(MusicLibrary repository, FeedDataSource feedDataSource) {
    return new FeedbackPresenter(repository, feedDataSource);
  }
}
