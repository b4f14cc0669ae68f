/*
 * Each Database call passes its arguments unchanged to the held SQLCipher handle and returns that
 * handle's result, so behaviour, exceptions and transaction rules are SQLCipher's.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Wrapper for net.sqlcipher.database.SQLiteDatabase implementing Database
 */
public final class SqlCipherDatabase implements Database {
    private final SQLiteDatabase database;

    public SqlCipherDatabase(SQLiteDatabase sqlDatabase) {
        Intrinsics.checkNotNullParameter(sqlDatabase, "sqlDatabase");
        this.database = sqlDatabase;
    }

    /**
     * Transactions follow the SQLite pattern: call beginTransaction, do the work, call
     * setTransactionSuccessful, then call endTransaction; ending without marking success rolls the
     * work back.
     */
    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public int delete(String table, String where, String[] params) {
        // Returns the number of rows deleted, as the SQLite delete call reports it.
        return this.database.delete(table, where, params);
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues cv) {
        // Returns the new row id, or -1 if the insert failed, following SQLite's insert contract.
        return this.database.insert(table, nullColumnHack, cv);
    }

    @Override
    public Cursor query(String table, String[] projection, String where, String[] params, String groupBy, String having, String sortOrder) {
        net.sqlcipher.Cursor query = this.database.query(table, projection, where, params, groupBy, having, sortOrder);
        // SQLCipher's cursor implements android.database.Cursor, so it is returned as is; the
        // check throws if the query returned null.
        Intrinsics.checkNotNullExpressionValue(query, "sqlDatabase.query(table,\u2026groupBy, having, orderBy)");
        return query;
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public int update(String table, ContentValues cv, String where, String[] params) {
        // Returns the number of rows changed by the update.
        return this.database.update(table, cv, where, params);
    }
}
