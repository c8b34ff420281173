/*
 * Maps SingerEntity objects to SINGER_ENTITY rows and back for greenDAO's AbstractDao, keyed by
 * the nullable _id. The schema methods, the two statement binders and the two cursor readers all
 * rely on one column order shared with Properties. A new column must therefore go in at the same
 * position in every one of them. The key methods let the base class tell new entities from stored
 * ones and copy the generated rowid back after an insert.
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
 * Maps SingerEntity rows of the SINGER_ENTITY table. Column order is fixed: property ordinal n is
 * bind index n + 1 and cursor column offset + n.
 */
public class SingerEntityDao extends AbstractDao<SingerEntity, Long> {

    public static final String TABLENAME = "SINGER_ENTITY";

    /**
     * Properties of entity SingerEntity.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property AuthorId = new Property(1, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property AuthorName = new Property(2, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property AuthorType = new Property(3, String.class, "authorType", false, "AUTHOR_TYPE");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Long_pic = new Property(5, String.class, "long_pic", false, "LONG_PIC");
        public final static Property ResFrom = new Property(6, String.class, "resFrom", false, "RES_FROM");
        /**
         * Primitive int matching a NOT NULL column: the binders always bind it and the readers
         * take it without an isNull check.
         */
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
    }

    public SingerEntityDao(DaoConfig config) {
        super(config);
    }

    public SingerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SINGER_ENTITY"
        // (...), which does nothing when the table exists. With false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is AUTOINCREMENT, an insert that leaves _id unbound gets a rowid SQLite
        // never reuses. SORT is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"AUTHOR_ID\" TEXT," + // 1: authorId
                "\"AUTHOR_NAME\" TEXT," + // 2: authorName
                "\"AUTHOR_TYPE\" TEXT," + // 3: authorType
                "\"PIC\" TEXT," + // 4: pic
                "\"LONG_PIC\" TEXT," + // 5: long_pic
                "\"RES_FROM\" TEXT," + // 6: resFrom
                "\"SORT\" INTEGER NOT NULL );"); // 7: sort
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "SINGER_ENTITY", so a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SingerEntity entity) {
        // Bindings are cleared first because the statement is reused. A field that is null now
        // must not keep the value bound for the previous entity, and a skipped index then binds as
        // NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays unbound, so an insert passes NULL and SQLite picks the key.
            stmt.bindLong(1, _id);
        }

        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(2, authorId);
        }

        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(3, authorName);
        }

        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(4, authorType);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(6, long_pic);
        }

        String resFrom = entity.getResFrom();
        if (resFrom != null) {
            stmt.bindString(7, resFrom);
        }
        // sort is primitive, so index 8 is bound for every entity.
        stmt.bindLong(8, entity.getSort());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the two
     * overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SingerEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(2, authorId);
        }

        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(3, authorName);
        }

        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(4, authorType);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(6, long_pic);
        }

        String resFrom = entity.getResFrom();
        if (resFrom != null) {
            stmt.bindString(7, resFrom);
        }
        stmt.bindLong(8, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0; SQL NULL gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SingerEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 7. Each text column turns SQL
        // NULL into null, while sort is read directly. coll is not in the table and starts false.
        SingerEntity entity = new SingerEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // authorId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authorName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // long_pic
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resFrom
                cursor.getInt(offset + 7) // sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SingerEntity entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructing
        // readEntity. coll is left as it was.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLong_pic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResFrom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(SingerEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so hasKey turns true and later
        // operations use that key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SingerEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SingerEntity entity) {
        // True once _id is set, by the caller or by updateKeyAfterInsert. Unlike getKey, this
        // needs a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Marks rows of this table as updatable in place, not read-only.
        return true;
    }
}
