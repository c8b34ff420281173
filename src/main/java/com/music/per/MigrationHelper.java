/*
 * migrate first snapshots every existing table named by the given DAO classes. Only then does it
 * let the listener drop and re-create the schema. Last, it calls restore once per snapshot.
 * restore reads the old column set from the temp copy and builds one INSERT ... SELECT from it. It
 * then drops the copy. The order matters: snapshots must exist before the drop, and the new tables
 * must exist before the restore.
 */
package com.music.per;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Brings the tables of the given DAOs to the current schema and keeps their rows: each existing
 * table is copied to a temporary table, the listener drops and re-creates the tables, then the
 * columns the old and the new table share are copied back. A NOT NULL column the old table lacks
 * gets 0.
 */
public class MigrationHelper {

    /**
     * A real table ending in this suffix would collide; the DROP IF EXISTS before each copy clears
     * a stale one.
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    public interface MigrationListener {
        void onCreateAllTables(DatabaseWrapper db, boolean ifNotExists);

        void onDropAllTables(DatabaseWrapper db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, MigrationListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        DatabaseWrapper db = new SQLiteDatabaseWrapper(sqLiteDatabase);
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // A table that does not exist yet has no rows to keep. It is only created by the
            // listener and gets no restore.
            if (tableExists(db, config.tablename)) {
                String temp = config.tablename + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                // CREATE ... AS SELECT copies rows and column names but no constraints. As a
                // TEMPORARY table, it lives only for this database connection.
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                saved.add(config);
            }
        }
        // The drop must follow every snapshot, and the create must precede every restore, which
        // inserts into the new tables.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            restore(db, config);
        }
    }

    private static boolean tableExists(DatabaseWrapper db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", table});
        try {
            // COUNT(*) yields exactly one row, so the answer depends only on the count being above
            // zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void restore(DatabaseWrapper db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        Set<String> oldColumns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null);
        try {
            while (cursor.moveToNext()) {
                // Names are uppercased on both sides because SQLite matches column names
                // regardless of case. For example, an old column "title" still matches a new
                // property column TITLE.
                oldColumns.add(cursor.getString(cursor.getColumnIndex("name")).toUpperCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }

        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        List<Object> defaults = new ArrayList<>();
        // Walks the new schema's columns, so columns dropped from the schema are simply not
        // copied.
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            if (oldColumns.contains(property.columnName.toUpperCase(Locale.ROOT))) {
                columns.add(column);
                values.add(column);
            } else if (property.type.isPrimitive()) {
                columns.add(column);
                values.add("?");
                defaults.add(0);
            }
        }
        // columns and values are filled together, so the Nth target column takes the Nth SELECT
        // item. Each "?" is bound, in order, to one entry of defaults.
        db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(", ", columns) + ") SELECT "
                + TextUtils.join(", ", values) + " FROM \"" + temp + "\"", defaults.toArray());
        // The copy is dropped only after the INSERT succeeds. If the INSERT throws, the temp table
        // stays until the connection closes.
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    /**
     * Lets the raw SQLiteDatabase serve as the greenDAO Database that DaoConfig needs and as the
     * DatabaseWrapper the listener receives.
     */
    private static class SQLiteDatabaseWrapper extends StandardDatabase implements DatabaseWrapper {
        SQLiteDatabaseWrapper(SQLiteDatabase db) {
            super(db);
        }
    }
}
