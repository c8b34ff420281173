/*
 * Translates between HistoryEntity objects and HISTORY_ENTITY rows for greenDAO. The static
 * methods create and drop the table, the two bindValues overloads fill insert and update
 * statements, and the readers build or refresh entities from a cursor. A null id or data is left
 * unbound and SQLite takes it as NULL, so an insert without an id gets a generated key, which
 * updateKeyAfterInsert copies back into the entity.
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
 * Maps HistoryEntity rows of the HISTORY_ENTITY table. Column order is fixed: property ordinal n is
 * bind index n + 1 and cursor column offset + n.
 */
public class HistoryEntityDao extends AbstractDao<HistoryEntity, Long> {

    public static final String TABLENAME = "HISTORY_ENTITY";

    /**
     * Properties of entity HistoryEntity.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary key flag, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        /**
         * A primitive long, so TIME is NOT NULL and is read without a null check.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public HistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public HistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "HISTORY_ENTITY" (...),
        // while false fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA\" TEXT," + // 1: data
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
        // Statements are reused, so clearing first stops a value bound for an earlier entity from
        // lingering in a slot this entity leaves unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id goes in as NULL, which lets the AUTOINCREMENT key be assigned.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        // Always bound; an entity whose time was never set stores 0.
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 the key comes
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        HistoryEntity entity = new HistoryEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
                cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructing
        // reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        // For example, an insert returning row id 12 sets the entity's id to 12 and returns 12 as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryEntity entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
