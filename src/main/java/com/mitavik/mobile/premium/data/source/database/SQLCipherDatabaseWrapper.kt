/*
 * Adapts a SQLCipher SQLiteDatabase to the Database interface. The schema creator and the callers
 * of getDatabase use it alike. Almost every method hands its arguments straight to the wrapped
 * database and returns that result. The exception is insert, which does not pass on
 * nullColumnHack.
 */
package com.mitavik.mobile.premium.data.source.database

import android.content.ContentValues
import android.database.Cursor
import com.sylavan.twinkle.content.provider.database.Database
import net.sqlcipher.database.SQLiteDatabase

/**
 * Database wrapper for [net.sqlcipher.database.SQLiteDatabase].
 */
internal class SQLCipherDatabaseWrapper(private val sqlDatabase: SQLiteDatabase) : Database {
    /**
     * Transactions follow SQLite's order: call beginTransaction, then setTransactionSuccessful,
     * then endTransaction. The changes are committed only if setTransactionSuccessful was called.
     */
    override fun beginTransaction() = sqlDatabase.beginTransaction()

    override fun setTransactionSuccessful() = sqlDatabase.setTransactionSuccessful()

    override fun endTransaction() = sqlDatabase.endTransaction()

    /**
     * The SQLCipher cursor is returned directly, so the caller has to close it.
     */
    override fun query(
        table: String?,
        columns: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): Cursor = sqlDatabase.query(
        table, columns, selection, selectionArgs, groupBy, having, orderBy
    )

    override fun execSQL(sql: String?) = sqlDatabase.execSQL(sql)

    override fun delete(
        table: String?,
        whereClause: String?,
        whereArgs: Array<out String>?
    ) = sqlDatabase.delete(table, whereClause, whereArgs)

    /**
     * Null is always sent in place of the nullColumnHack argument.
     */
    override fun insert(
        table: String?,
        nullColumnHack: String?,
        values: ContentValues?
    ) = sqlDatabase.insert(table, null, values)

    override fun update(
        table: String?,
        values: ContentValues?,
        whereClause: String?,
        whereArgs: Array<out String>?
    ) = sqlDatabase.update(table, values, whereClause, whereArgs)
}
