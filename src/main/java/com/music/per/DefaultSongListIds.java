package com.music.per;

import com.su.per.base.BaseApp;

/**
 * Ids of the fixed songlist rows, which GreenDaoUpgradeHelper creates with the database, and the
 * folder downloaded songs are saved in (file name = song id).
 */
public class DefaultSongListIds {

    /** Favourites. */
    public static final long defaultListId = 1;
    /** Recently played. */
    public static final long recentListId = 2;
    /** Downloads. */
    public static final long downloadListId = 3;
    /** The list SelectMusicPresenter.loadRecent shows: recently played. */
    public static final long COVER_ID = recentListId;
    /** The list SelectMusicPresenter.loadFavorites shows: favourites. */
    public static final long LOCAL_ID = defaultListId;

    public static final String downloadDir = BaseApp.getInstance().getExternalFilesDir("download") + "/";
    public static final String DOWNLOAD_PATH = downloadDir;
}
