package com.music.per;

import android.database.Cursor;
import android.database.SQLException;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Description: Wraps the underlying database so other database operations can access it.
 */
public interface DatabaseWrapper extends Database {

    Object getRawDatabase();

    /**
     * Executes the SQL specified.
     */
    void execSQL(String sql) throws SQLException;

    /**
     * Compiles an SQL statement into a reusable pre-compiled statement object.
     *
     * @param sql The SQL to compile.
     * @return The DatabaseStatement instance (pre-compiled).
     */
    DatabaseStatement compileStatement(String sql);

    /**
     * Starts a database transaction.
     */
    void beginTransaction();

    /**
     * @return True if this thread owns the database lock, otherwise false
     */
    boolean isDbLockedByCurrentThread();

    /**
     * Ends a database transaction.
     */
    void endTransaction();

    /**
     * Flags the current transaction as successful.
     */
    void setTransactionSuccessful();

    /**
     * Runs a raw query with the specified selection args directly on the DB.
     *
     * @param query         The query to run. You may have binding args in it.
     * @param selectionArgs The selection args for binding.
     * @return A cursor with the results of the query.
     */
    Cursor rawQuery(String query, String[] selectionArgs);
}
