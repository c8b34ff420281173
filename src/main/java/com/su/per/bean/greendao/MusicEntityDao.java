/*
 * Maps MusicEntity objects to rows of the MUSIC_ENTITY SQLite table for greenDAO, keyed by the
 * nullable Long "_id" column. createTable fixes the column order, and the Properties ordinals
 * mirror it. The two bindValues methods write each field to parameter ordinal + 1, and the two
 * readEntity methods read it back from cursor column offset + ordinal, so all of these must change
 * together. The daysPlayCount map goes through MusicPlayConverter as JSON text. The session given
 * at construction is handed to each attached entity, and one cached join query resolves the tracks
 * of a song list through JoinMusicList rows.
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

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The key type is Long rather than long so that an entity not yet inserted can carry a null _id,
 * which is what lets SQLite assign the row id on insert.
 */
public class MusicEntityDao extends AbstractDao<MusicEntity, Long> {

    /**
     * createTable and dropTable build their SQL from their own quoted literal, not from this
     * constant, so a rename must be made in all three places.
     */
    public static final String TABLENAME = "MUSIC_ENTITY";

    /**
     * Properties of entity MusicEntity.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, the Java type, the entity field name, the
         * primary-key flag and the column name; the ordinal is the cursor column index read in
         * readEntity and one less than the bind index used in bindValues, and _id alone is flagged
         * as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property AlbumId = new Property(1, String.class, "albumId", false, "ALBUM_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property AuthorId = new Property(4, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property AuthorType = new Property(5, String.class, "authorType", false, "AUTHOR_TYPE");
        /**
         * Id is a String column separate from the _id key; createTable declares it UNIQUE, so
         * inserting a second row with the same non-null id fails with a constraint error, while
         * SQLite accepts several rows whose id is NULL.
         */
        public final static Property Id = new Property(6, String.class, "id", false, "ID");
        public final static Property Pic = new Property(7, String.class, "pic", false, "PIC");
        public final static Property Lrc = new Property(8, String.class, "lrc", false, "LRC");
        public final static Property Album = new Property(9, String.class, "album", false, "ALBUM");
        public final static Property Mus_school = new Property(10, String.class, "mus_school", false, "MUS_SCHOOL");
        public final static Property Publish_date = new Property(11, String.class, "publish_date", false, "PUBLISH_DATE");
        public final static Property Created_at = new Property(12, String.class, "created_at", false, "CREATED_AT");
        public final static Property Is_my = new Property(13, String.class, "is_my", false, "IS_MY");
        public final static Property Url = new Property(14, String.class, "url", false, "URL");
        public final static Property Path = new Property(15, String.class, "path", false, "PATH");
        public final static Property Desc = new Property(16, String.class, "desc", false, "DESC");
        public final static Property FileName = new Property(17, String.class, "fileName", false, "FILE_NAME");
        /**
         * Columns typed boolean, long or int are declared NOT NULL in the schema and are always
         * bound; booleans are stored as 1 or 0, and reading treats any non-zero value as true.
         */
        public final static Property IsLocalSonglist = new Property(18, boolean.class, "isLocalSonglist", false, "IS_LOCAL_SONGLIST");
        public final static Property FileSize = new Property(19, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property IsDownload = new Property(20, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property IsDownloadSuccess = new Property(21, boolean.class, "isDownloadSuccess", false, "IS_DOWNLOAD_SUCCESS");
        public final static Property IsLocalMusic = new Property(22, boolean.class, "isLocalMusic", false, "IS_LOCAL_MUSIC");
        public final static Property Progress = new Property(23, String.class, "progress", false, "PROGRESS");
        public final static Property Sort = new Property(24, int.class, "sort", false, "SORT");
        /**
         * Declared as String because the column holds JSON text; the entity field is a
         * LinkedHashMap<String, Integer> converted by daysPlayCountConverter on every write and
         * read.
         */
        public final static Property DaysPlayCount = new Property(25, String.class, "daysPlayCount", false, "DAYS_PLAY_COUNT");
        public final static Property WeekPlayCount = new Property(26, int.class, "weekPlayCount", false, "WEEK_PLAY_COUNT");
        public final static Property MonthPlayCount = new Property(27, int.class, "monthPlayCount", false, "MONTH_PLAY_COUNT");
        public final static Property LastPlayTime = new Property(28, long.class, "lastPlayTime", false, "LAST_PLAY_TIME");
        public final static Property Country = new Property(29, String.class, "country", false, "COUNTRY");
        public final static Property Time = new Property(30, String.class, "time", false, "TIME");
        public final static Property Duration = new Property(31, long.class, "duration", false, "DURATION");
        public final static Property Likecount = new Property(32, long.class, "likecount", false, "LIKECOUNT");
        public final static Property Is_mv = new Property(33, int.class, "is_mv", false, "IS_MV");
    }

    ;

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and reused afterwards; guarded by synchronizing on
     * this DAO.
     */
    private Query<MusicEntity> songListEntity_MusicEntitiesQuery;


    /**
     * Without a session, entities attached through this DAO receive a null DaoSession.
     */
    public MusicEntityDao(DaoConfig config) {
        super(config);
    }

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite raises an error if it exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the row layout that the bind indexes and cursor offsets
        // depend on; adding a column in the middle shifts every later index in both bindValues
        // methods and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ALBUM_ID\" TEXT," + // 1: albumId
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"AUTHOR_ID\" TEXT," + // 4: authorId
                "\"AUTHOR_TYPE\" TEXT," + // 5: authorType
                "\"ID\" TEXT UNIQUE ," + // 6: id
                "\"PIC\" TEXT," + // 7: pic
                "\"LRC\" TEXT," + // 8: lrc
                "\"ALBUM\" TEXT," + // 9: album
                "\"MUS_SCHOOL\" TEXT," + // 10: mus_school
                "\"PUBLISH_DATE\" TEXT," + // 11: publish_date
                "\"CREATED_AT\" TEXT," + // 12: created_at
                "\"IS_MY\" TEXT," + // 13: is_my
                "\"URL\" TEXT," + // 14: url
                "\"PATH\" TEXT," + // 15: path
                "\"DESC\" TEXT," + // 16: desc
                "\"FILE_NAME\" TEXT," + // 17: fileName
                "\"IS_LOCAL_SONGLIST\" INTEGER NOT NULL ," + // 18: isLocalSonglist
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 19: fileSize
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 20: isDownload
                "\"IS_DOWNLOAD_SUCCESS\" INTEGER NOT NULL ," + // 21: isDownloadSuccess
                "\"IS_LOCAL_MUSIC\" INTEGER NOT NULL ," + // 22: isLocalMusic
                "\"PROGRESS\" TEXT," + // 23: progress
                "\"SORT\" INTEGER NOT NULL ," + // 24: sort
                "\"DAYS_PLAY_COUNT\" TEXT," + // 25: daysPlayCount
                "\"WEEK_PLAY_COUNT\" INTEGER NOT NULL ," + // 26: weekPlayCount
                "\"MONTH_PLAY_COUNT\" INTEGER NOT NULL ," + // 27: monthPlayCount
                "\"LAST_PLAY_TIME\" INTEGER NOT NULL ," + // 28: lastPlayTime
                "\"COUNTRY\" TEXT," + // 29: country
                "\"TIME\" TEXT," + // 30: time
                "\"DURATION\" INTEGER NOT NULL ," + // 31: duration
                "\"LIKECOUNT\" INTEGER NOT NULL ," + // 32: likecount
                "\"IS_MV\" INTEGER NOT NULL );"); // 33: is_mv
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // The statement is reused for many entities and null fields are skipped rather than bound,
        // so without clearing, a null field would silently keep the previous entity's value at
        // that index.
        stmt.clearBindings();

        // A null _id leaves parameter 1 as NULL, which makes SQLite assign a fresh row id to the
        // INTEGER PRIMARY KEY AUTOINCREMENT column; updateKeyAfterInsert then copies it back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(2, albumId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(5, authorId);
        }

        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(6, authorType);
        }

        // id goes to index 7 because its ordinal is 6; this column carries the UNIQUE constraint,
        // so a duplicate non-null value makes the insert fail.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(8, pic);
        }

        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(9, lrc);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(10, album);
        }

        String mus_school = entity.getMus_school();
        if (mus_school != null) {
            stmt.bindString(11, mus_school);
        }

        String publish_date = entity.getPublish_date();
        if (publish_date != null) {
            stmt.bindString(12, publish_date);
        }

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }

        String is_my = entity.getIs_my();
        if (is_my != null) {
            stmt.bindString(14, is_my);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(16, path);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        // From here the primitive fields are bound unconditionally to match their NOT NULL
        // columns; for example isLocalSonglist, ordinal 18, is bound at index 19 as 1L when true
        // and 0L when false.
        stmt.bindLong(19, entity.getIsLocalSonglist() ? 1L : 0L);
        stmt.bindLong(20, entity.getFileSize());
        stmt.bindLong(21, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(22, entity.getIsDownloadSuccess() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsLocalMusic() ? 1L : 0L);

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(24, progress);
        }
        stmt.bindLong(25, entity.getSort());

        // A non-null map is serialized to JSON, so a map holding "k" mapped to 3 is stored as
        // {"k":3}; an empty map is stored as {}, and a null map leaves the column NULL.
        LinkedHashMap<String, Integer> daysPlayCount = entity.getDaysPlayCount();
        if (daysPlayCount != null) {
            stmt.bindString(26, daysPlayCountConverter.convertToDatabaseValue(daysPlayCount));
        }
        // The int counts and the long time are bound as longs; int values widen without loss.
        stmt.bindLong(27, entity.getWeekPlayCount());
        stmt.bindLong(28, entity.getMonthPlayCount());
        stmt.bindLong(29, entity.getLastPlayTime());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(30, country);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(31, time);
        }
        stmt.bindLong(32, entity.getDuration());
        stmt.bindLong(33, entity.getLikecount());
        // The last parameter, index 34, matches the 34th column IS_MV; the bind count must equal
        // the column count of the statement built from this table.
        stmt.bindLong(34, entity.getIs_mv());
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, but against the platform
     * SQLiteStatement; any change to columns or indexes must be made identically in both
     * overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(2, albumId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(5, authorId);
        }

        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(6, authorType);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(8, pic);
        }

        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(9, lrc);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(10, album);
        }

        String mus_school = entity.getMus_school();
        if (mus_school != null) {
            stmt.bindString(11, mus_school);
        }

        String publish_date = entity.getPublish_date();
        if (publish_date != null) {
            stmt.bindString(12, publish_date);
        }

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }

        String is_my = entity.getIs_my();
        if (is_my != null) {
            stmt.bindString(14, is_my);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(16, path);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        stmt.bindLong(19, entity.getIsLocalSonglist() ? 1L : 0L);
        stmt.bindLong(20, entity.getFileSize());
        stmt.bindLong(21, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(22, entity.getIsDownloadSuccess() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsLocalMusic() ? 1L : 0L);

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(24, progress);
        }
        stmt.bindLong(25, entity.getSort());

        LinkedHashMap<String, Integer> daysPlayCount = entity.getDaysPlayCount();
        if (daysPlayCount != null) {
            // Uses the same converter instance as the other overload, so both paths store
            // identical JSON for the same map.
            stmt.bindString(26, daysPlayCountConverter.convertToDatabaseValue(daysPlayCount));
        }
        stmt.bindLong(27, entity.getWeekPlayCount());
        stmt.bindLong(28, entity.getMonthPlayCount());
        stmt.bindLong(29, entity.getLastPlayTime());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(30, country);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(31, time);
        }
        stmt.bindLong(32, entity.getDuration());
        stmt.bindLong(33, entity.getLikecount());
        // Index 34 again closes the sequence; an off-by-one here would bind is_mv to the wrong
        // column or fail on an out-of-range parameter.
        stmt.bindLong(34, entity.getIs_mv());
    }

    @Override
    public final void attachEntity(MusicEntity entity) {
        // After the base class handling, the entity receives this DAO's session, which is null
        // when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's part of the row, so it is read at
        // offset; a NULL column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        // Column k of this entity is read at offset + k, which lets the same code read entities
        // whose columns start partway through a wider cursor row; NOT NULL columns are read
        // without an isNull check, and the argument order must match the MusicEntity constructor's
        // parameter order.
        MusicEntity entity = new MusicEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // albumId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // authorId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // authorType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // id
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pic
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lrc
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // album
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mus_school
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // publish_date
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // created_at
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // is_my
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // url
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // path
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // desc
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fileName
                cursor.getShort(offset + 18) != 0, // isLocalSonglist
                cursor.getLong(offset + 19), // fileSize
                cursor.getShort(offset + 20) != 0, // isDownload
                cursor.getShort(offset + 21) != 0, // isDownloadSuccess
                cursor.getShort(offset + 22) != 0, // isLocalMusic
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // progress
                cursor.getInt(offset + 24), // sort
                cursor.isNull(offset + 25) ? null : daysPlayCountConverter.convertToEntityProperty(cursor.getString(offset + 25)), // daysPlayCount
                cursor.getInt(offset + 26), // weekPlayCount
                cursor.getInt(offset + 27), // monthPlayCount
                cursor.getLong(offset + 28), // lastPlayTime
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // country
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // time
                cursor.getLong(offset + 31), // duration
                cursor.getLong(offset + 32), // likecount
                cursor.getInt(offset + 33) // is_mv
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        // Overwrites every field of an existing instance, including _id, with the row's values, so
        // nothing from the object's previous state survives except what the row repeats.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthorId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthorType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLrc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlbum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMus_school(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPublish_date(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_my(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The booleans are read as shorts and compared with zero, so a stored 1 gives true and 0
        // gives false, matching the 1L or 0L written by bindValues.
        entity.setIsLocalSonglist(cursor.getShort(offset + 18) != 0);
        entity.setFileSize(cursor.getLong(offset + 19));
        entity.setIsDownload(cursor.getShort(offset + 20) != 0);
        entity.setIsDownloadSuccess(cursor.getShort(offset + 21) != 0);
        entity.setIsLocalMusic(cursor.getShort(offset + 22) != 0);
        entity.setProgress(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSort(cursor.getInt(offset + 24));
        // A NULL column gives a null map rather than an empty one, and the converter only runs on
        // non-null text.
        entity.setDaysPlayCount(cursor.isNull(offset + 25) ? null : daysPlayCountConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setWeekPlayCount(cursor.getInt(offset + 26));
        entity.setMonthPlayCount(cursor.getInt(offset + 27));
        entity.setLastPlayTime(cursor.getLong(offset + 28));
        entity.setCountry(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDuration(cursor.getLong(offset + 31));
        entity.setLikecount(cursor.getLong(offset + 32));
        // is_mv is the last column, at offset + 33, matching ordinal 33 in Properties.
        entity.setIs_mv(cursor.getInt(offset + 33));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // After an insert, the row id SQLite produced becomes the entity's _id, so the same object
        // can later be updated or deleted by key; for example, the first insert into a new
        // AUTOINCREMENT table yields row id 1.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MusicEntity entity) {
        // A null entity yields a null key instead of throwing, unlike hasKey below, which calls
        // get_id on its argument directly and so needs a non-null entity.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(MusicEntity entity) {
        // True once _id has been set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.get_id() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Internal query to resolve the "musicEntities" to-many relationship of SongListEntity.
     */
    public List<MusicEntity> _querySongListEntity_MusicEntities(Long songListId) {
        // Synchronizing makes concurrent first calls build the shared query only once; the
        // songListId used while building is only the initial parameter value, since each call sets
        // its own value below.
        synchronized (this) {
            if (songListEntity_MusicEntitiesQuery == null) {
                QueryBuilder<MusicEntity> queryBuilder = queryBuilder();
                // The join matches MusicEntity's primary key against JoinMusicList's MId and
                // filters on its LId, so the result is the music rows linked to the given list id
                // through join rows; music rows without a link row are never returned.
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.MId)
                        .where(JoinMusicListDao.Properties.LId.eq(songListId));
                songListEntity_MusicEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here cannot change the value seen by a query running on another thread.
        Query<MusicEntity> query = songListEntity_MusicEntitiesQuery.forCurrentThread();
        // Parameter 0 is the only condition value in the query, the LId compared with songListId.
        query.setParameter(0, songListId);
        return query.list();
    }

    /**
     * Although declared after the methods, this field is set when the DAO is constructed, before
     * any bind or read call can use it; bindValues and readEntity share the one instance.
     */
    private final MusicPlayConverter daysPlayCountConverter = new MusicPlayConverter();

}
