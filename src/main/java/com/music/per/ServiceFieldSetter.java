package com.music.per;

import com.su.per.play.XiaZaiService;

/**
 * Static setters that assign XiaZaiService fields from outside the instance.
 */
public final class ServiceFieldSetter {
    public static void setDownloadListener(XiaZaiService instance, MusicLibrary downloadListener) {
        instance.musicRepository = downloadListener;
    }

    public static void setTaskListener(XiaZaiService instance, MusicUrlPresenter taskListener) {
        instance.urlResolver = taskListener;
    }
}
