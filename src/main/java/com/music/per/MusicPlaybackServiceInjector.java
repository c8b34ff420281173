package com.music.per;

/**
 * Static setters that assign MusicPlaybackService's injected fields from outside the instance.
 */
public final class MusicPlaybackServiceInjector {
  public static void injectPlayerHolder(MusicPlaybackService instance, MusicLibrary playerHolder) {
    instance.musicRepository = playerHolder;
  }

  public static void injectSongDataSource(MusicPlaybackService instance, MusicUrlPresenter songDataSource) {
    instance.urlResolver = songDataSource;
  }
}
