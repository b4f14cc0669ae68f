/*
 * Adapts a platform SQLiteDatabase to the Database interface by forwarding every call unchanged to
 * the wrapped handle. Transactions follow the SQLiteDatabase order: beginTransaction, the work,
 * setTransactionSuccessful, then endTransaction. endTransaction commits only if the transaction
 * was marked successful.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidSqlDatabase implements Database {

    private final SQLiteDatabase db;

    public AndroidSqlDatabase(SQLiteDatabase db) {
        super();
        Intrinsics.checkParameterIsNotNull(db, "database");

        this.db = db;
    }

    @Override
    public void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    @Override
    public void endTransaction() {
        db.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // The returned Cursor belongs to the caller, who must close it.
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        Intrinsics.checkExpressionValueIsNotNull(cursor, "database.query(table, co\u2026groupBy, having, orderBy)");

        return cursor;
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }
}
