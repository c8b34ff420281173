/*
 * Hands a XiaZaiService its music library and URL resolver by assigning its fields directly; each
 * method sets one field.
 */
package com.music.per;

import com.su.per.play.XiaZaiService;

public final class XiaZaiServiceInjector {
    public static void injectMusicRepository(XiaZaiService instance, MusicLibrary musicRepository) {
        instance.musicRepository = musicRepository;
    }

    public static void injectUrlResolver(XiaZaiService instance, MusicUrlPresenter urlResolver) {
        instance.urlResolver = urlResolver;
    }
}
