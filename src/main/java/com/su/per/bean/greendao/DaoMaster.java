/*
 * Creates and drops the tables of the five entity DAOs, registers those DAO classes so their
 * configurations can seed sessions, and provides an open helper that creates every table when a
 * database is first made at SCHEMA_VERSION.
 */
package com.su.per.bean.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the schema and creates sessions over one
 * database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to each OpenHelper; raising it makes an existing database go
     * through the helper's onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE statement fail.
        MusicEntityDao.createTable(db, ifNotExists);
        SongListEntityDao.createTable(db, ifNotExists);
        JoinMusicListDao.createTable(db, ifNotExists);
        SingerEntityDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MusicEntityDao.dropTable(db, ifExists);
        SongListEntityDao.dropTable(db, ifExists);
        JoinMusicListDao.dropTable(db, ifExists);
        SingerEntityDao.dropTable(db, ifExists);
        HistoryEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registered DAO class gets a DaoConfig in daoConfigMap; DaoSession clones the config
        // of all five, so a class missing here makes its daoConfigMap.get(...).clone() throw
        // NullPointerException.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(SongListEntityDao.class);
        registerDaoClass(JoinMusicListDao.class);
        registerDaoClass(SingerEntityDao.class);
        registerDaoClass(HistoryEntityDao.class);
    }

    public DaoSession newSession() {
        // Defaults to the Session identity scope; the overload below lets the caller pick another
        // scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False suffices here because onCreate runs only for a newly made database.
            createAllTables(db, false);
        }
    }
}
