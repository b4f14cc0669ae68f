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

    public SqlCipherDatabase(SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "sqlDatabase");
        this.database = sQLiteDatabase;
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public int delete(String str, String str2, String[] strArr) {
        return this.database.delete(str, str2, strArr);
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void execSQL(String str) {
        this.database.execSQL(str);
    }

    @Override
    public long insert(String str, String str2, ContentValues contentValues) {
        return this.database.insert(str, str2, contentValues);
    }

    @Override
    public Cursor query(String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5) {
        net.sqlcipher.Cursor query = this.database.query(str, strArr, str2, strArr2, str3, str4, str5);
        Intrinsics.checkNotNullExpressionValue(query, "sqlDatabase.query(table,\u2026groupBy, having, orderBy)");
        return query;
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public int update(String str, ContentValues contentValues, String str2, String[] strArr) {
        return this.database.update(str, contentValues, str2, strArr);
    }
}
