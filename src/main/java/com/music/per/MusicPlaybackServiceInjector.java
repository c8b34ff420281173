package com.music.per;

/**
 * Static setters that assign MusicPlaybackService's injected fields from outside the instance.
 */
public final class MusicPlaybackServiceInjector {
  public static void injectMusicRepository(MusicPlaybackService instance, MusicLibrary musicRepository) {
    instance.musicRepository = musicRepository;
  }

  public static void injectUrlResolver(MusicPlaybackService instance, MusicUrlPresenter urlResolver) {
    instance.urlResolver = urlResolver;
  }
}
