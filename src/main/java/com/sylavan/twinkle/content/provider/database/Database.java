/*
 * Declares the storage operations handed to DatabaseCreator callbacks: transaction control, raw
 * SQL with or without bind arguments, insert, update, delete, query and getChanges.
 */
package com.sylavan.twinkle.content.provider.database;

import android.content.ContentValues;
import android.database.Cursor;

public interface Database {
    void beginTransaction();
    void endTransaction();
    void setTransactionSuccessful();
    void execSQL(String sql);
    void execSQL(String sql, Object[] bindArgs);
    long insert(String table, String nullColumnHack, ContentValues values);
    int update(String table, ContentValues values, String whereClause, String[] whereArgs);
    int delete(String table, String whereClause, String[] whereArgs);
    Cursor query(String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy);
    int getChanges();
}
