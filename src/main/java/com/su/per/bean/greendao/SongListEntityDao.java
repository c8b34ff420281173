/*
 * Persists SongListEntity objects in SONG_LIST_ENTITY through greenDAO's AbstractDao, and finds
 * which songlists contain a given song. The schema methods, the two statement binders and the two
 * cursor readers share one column order with Properties, so a new column must go in at the same
 * position in all of them. Entities passing through attachEntity receive this DAO's DaoSession,
 * which SongListEntity.getMusicEntities needs. _queryMusicEntity_SongListEntities builds its join
 * over JOIN_MUSIC_LIST once, keeps it in a field and reuses it for every song id.
 */
package com.su.per.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Maps SongListEntity rows of the SONG_LIST_ENTITY table. Column order is fixed: property ordinal n is
 * bind index n + 1 and cursor column offset + n.
 */
public class SongListEntityDao extends AbstractDao<SongListEntity, Long> {

    public static final String TABLENAME = "SONG_LIST_ENTITY";

    /**
     * Properties of entity SongListEntity.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Sort and Len are primitive int, matching NOT NULL columns. The binders always bind them
         * and the readers take them without an isNull check.
         */
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        public final static Property Len = new Property(5, int.class, "len", false, "LEN");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property Pic_uri = new Property(7, String.class, "pic_uri", false, "PIC_URI");
        public final static Property Long_pic = new Property(8, String.class, "long_pic", false, "LONG_PIC");
        public final static Property ResFrom = new Property(9, String.class, "resFrom", false, "RES_FROM");
        public final static Property ResType = new Property(10, String.class, "resType", false, "RES_TYPE");
        public final static Property Artist = new Property(11, String.class, "artist", false, "ARTIST");
        public final static Property Artistid = new Property(12, String.class, "artistid", false, "ARTISTID");
        public final static Property ArtistType = new Property(13, String.class, "artistType", false, "ARTIST_TYPE");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * attachEntity hands out a null session, and getMusicEntities on those entities throws.
     */
    private DaoSession daoSession;

    /**
     * Built lazily under this DAO's monitor by _queryMusicEntity_SongListEntities, then shared.
     * Each call works on a per-thread copy obtained through forCurrentThread.
     */
    private Query<SongListEntity> musicEntity_SongListEntitiesQuery;

    public SongListEntityDao(DaoConfig config) {
        super(config);
    }

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation do nothing when the table exists; without it, an existing
        // table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is AUTOINCREMENT, an insert with _id unbound gets a fresh rowid that is
        // never reused. SORT and LEN are the only NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT," + // 3: type
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"LEN\" INTEGER NOT NULL ," + // 5: len
                "\"PIC\" TEXT," + // 6: pic
                "\"PIC_URI\" TEXT," + // 7: pic_uri
                "\"LONG_PIC\" TEXT," + // 8: long_pic
                "\"RES_FROM\" TEXT," + // 9: resFrom
                "\"RES_TYPE\" TEXT," + // 10: resType
                "\"ARTIST\" TEXT," + // 11: artist
                "\"ARTISTID\" TEXT," + // 12: artistid
                "\"ARTIST_TYPE\" TEXT);"); // 13: artistType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        // Clears the bindings left from the previous entity, because the statement is reused and a
        // skipped index must bind as NULL, not as the old value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays unbound, so the insert leaves the key to SQLite.
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // Indices 5 and 6 are bound for every entity because sort and len are primitives. Every
        // later column sits at its ordinal plus one; for example, pic at ordinal 6 binds at index
        // 7.
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getLen());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }

        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(8, pic_uri);
        }

        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(9, long_pic);
        }

        String resFrom = entity.getResFrom();
        if (resFrom != null) {
            stmt.bindString(10, resFrom);
        }

        String resType = entity.getResType();
        if (resType != null) {
            stmt.bindString(11, resType);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(12, artist);
        }

        String artistid = entity.getArtistid();
        if (artistid != null) {
            stmt.bindString(13, artistid);
        }

        String artistType = entity.getArtistType();
        if (artistType != null) {
            stmt.bindString(14, artistType);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload index by index for a raw SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SongListEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getLen());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }

        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(8, pic_uri);
        }

        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(9, long_pic);
        }

        String resFrom = entity.getResFrom();
        if (resFrom != null) {
            stmt.bindString(10, resFrom);
        }

        String resType = entity.getResType();
        if (resType != null) {
            stmt.bindString(11, resType);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(12, artist);
        }

        String artistid = entity.getArtistid();
        if (artistid != null) {
            stmt.bindString(13, artistid);
        }

        String artistType = entity.getArtistType();
        if (artistType != null) {
            stmt.bindString(14, artistType);
        }
    }

    @Override
    public final void attachEntity(SongListEntity entity) {
        // Runs the base attach first, then gives the entity this DAO's session so it can load its
        // songs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0; SQL NULL becomes a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 13 into a new entity. Text columns turn SQL NULL
        // into null, while sort and len are read directly. checked starts false and no session is
        // set here.
        SongListEntity entity = new SongListEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.getInt(offset + 4), // sort
                cursor.getInt(offset + 5), // len
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pic
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pic_uri
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // long_pic
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resFrom
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // artist
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // artistid
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // artistType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        // Overwrites the fourteen stored fields of an existing entity in place. checked,
        // audioCover, the cached songs and the session are left as they were.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setLen(cursor.getInt(offset + 5));
        entity.setPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPic_uri(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLong_pic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResFrom(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArtist(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArtistid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArtistType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    public final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so hasKey turns true and
        // getMusicEntities queries with the real key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongListEntity entity) {
        // True once _id is set; unlike getKey, this needs a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "songListEntities" to-many relationship of MusicEntity.
     */
    public List<SongListEntity> _queryMusicEntity_SongListEntities(Long mId) {
        // Synchronizes on the DAO so that only one thread builds and stores the cached query.
        synchronized (this) {
            if (musicEntity_SongListEntitiesQuery == null) {
                QueryBuilder<SongListEntity> queryBuilder = queryBuilder();
                // Joins JOIN_MUSIC_LIST on its LId column against this table's key and filters on
                // MId, which yields the songlists that contain one song.
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.LId)
                        .where(JoinMusicListDao.Properties.MId.eq(mId));
                // The mId given here is only the first parameter value; later calls replace it.
                musicEntity_SongListEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb other threads using the shared query.
        Query<SongListEntity> query = musicEntity_SongListEntitiesQuery.forCurrentThread();
        // Parameter 0 is the MId condition. Setting it on every call makes the cached query return
        // lists for the current song rather than the one it was built with. For example, if it was
        // built with mId 3 and is now called with 7, it filters on 7.
        query.setParameter(0, mId);
        // Runs the query and loads every matching row; no match gives an empty list.
        return query.list();
    }
}
