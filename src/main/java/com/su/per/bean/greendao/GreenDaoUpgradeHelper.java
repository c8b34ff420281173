package com.su.per.bean.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.music.per.DatabaseWrapper;
import com.music.per.DefaultSongListIds;
import com.music.per.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database. On creation it adds the fixed songlists the repository reads by id
 * (DefaultSongListIds); on a schema upgrade it migrates every table and keeps the rows.
 */
public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreenDaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    public GreenDaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        SongListEntityDao songListEntityDao = new DaoMaster(db).newSession().getSongListEntityDao();
        songListEntityDao.insert(fixedSongList(DefaultSongListIds.defaultListId, "favourites"));
        songListEntityDao.insert(fixedSongList(DefaultSongListIds.recentListId, "recent"));
        songListEntityDao.insert(fixedSongList(DefaultSongListIds.downloadListId, "downloads"));
    }

    private static SongListEntity fixedSongList(long id, String name) {
        SongListEntity entity = new SongListEntity();
        entity.set_id(id);
        entity.setName(name);
        // Neither "LOCAL" nor "INTERNET", so the fixed lists stay out of the user's songlists.
        entity.setType("DEFAULT");
        return entity;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate((SQLiteDatabase) db.getRawDatabase(), new MigrationHelper.MigrationListener() {
            @Override
            public void onCreateAllTables(DatabaseWrapper db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(DatabaseWrapper db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, MusicEntityDao.class, SongListEntityDao.class, JoinMusicListDao.class, SingerEntityDao.class, HistoryEntityDao.class);
    }
}
