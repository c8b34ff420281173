/*
 * Maps JoinMusicList objects to JOIN_MUSIC_LIST rows for greenDAO. The static methods create and
 * drop the table, and the two bindValues overloads fill statements with id, mId, lId and sort at
 * positions 1 to 4. The readers rebuild or refresh objects from a cursor starting at a given
 * column offset. Null Long fields stay unbound and are stored as NULL, and after an insert the
 * generated row id is copied back into the entity.
 */
package com.su.per.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps JoinMusicList rows of the JOIN_MUSIC_LIST table. Column order is fixed: property ordinal n is
 * bind index n + 1 and cursor column offset + n.
 */
public class JoinMusicListDao extends AbstractDao<JoinMusicList, Long> {

    public static final String TABLENAME = "JOIN_MUSIC_LIST";

    /**
     * Properties of entity JoinMusicList.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the column order that the SQL, the bind indexes and the cursor reads
         * below all follow.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MId = new Property(1, Long.class, "mId", false, "M_ID");
        /**
         * M_ID and L_ID are nullable INTEGER columns, so both are read with a null check.
         */
        public final static Property LId = new Property(2, Long.class, "lId", false, "L_ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }

    public JoinMusicListDao(DaoConfig config) {
        super(config);
    }

    public JoinMusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // False makes CREATE fail when the table exists; true gives CREATE TABLE IF NOT EXISTS.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MUSIC_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_ID\" INTEGER," + // 1: mId
                "\"L_ID\" INTEGER," + // 2: lId
                "\"SORT\" INTEGER NOT NULL );"); // 3: sort
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JoinMusicList entity) {
        // Clearing first is needed because statements are reused: without it, a link with a null
        // lId bound after one with lId 5 would still store 5.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so the AUTOINCREMENT key is generated.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(2, mId);
        }

        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(3, lId);
        }
        // Always bound, and 0 when sort was never set.
        stmt.bindLong(4, entity.getSort());
    }

    /**
     * Same bindings for the platform statement type; the two overloads have to stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, JoinMusicList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(2, mId);
        }

        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(3, lId);
        }
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, for example column 2 when offset
        // is 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinMusicList readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3 in property order; sort uses getInt with no null
        // check because SORT is NOT NULL.
        JoinMusicList entity = new JoinMusicList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lId
                cursor.getInt(offset + 3) // sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JoinMusicList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(JoinMusicList entity, long rowId) {
        // Copies the SQLite row id into the entity, so a row id of 40 sets id to 40.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinMusicList entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinMusicList entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
