package com.music.per;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the device's audio store: the rows of MediaStore.Audio marked as music and at least 30
 * seconds long (the same filter MusicLoaderCallbacks applies), with the columns it reads, sorted by
 * title.
 */
public class MusicCursorLoader extends CursorLoader {
    public static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.IS_MUSIC,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE
    };

    public MusicCursorLoader(Context context) {
        super(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DURATION + " >= 30000",
                null, MediaStore.Audio.Media.TITLE);
    }
}
