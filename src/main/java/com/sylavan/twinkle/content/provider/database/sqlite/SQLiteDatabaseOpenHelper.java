/*
 * Adapts Android's SQLiteOpenHelper to DatabaseOpenHelper. The framework helper opens or creates
 * the file, and its create and upgrade callbacks are forwarded to the DatabaseCreator with the
 * SQLiteDatabase wrapped. Each getReadableDatabase or getWritableDatabase call wraps the framework
 * database in a new SQLiteDatabaseWrapper.
 */
package com.sylavan.twinkle.content.provider.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import unnamed.Database;
import com.sylavan.twinkle.content.provider.database.DatabaseCreator;
import com.sylavan.twinkle.content.provider.database.DatabaseOpenHelper;

public class SQLiteDatabaseOpenHelper implements DatabaseOpenHelper {

    private final SQLiteOpenHelper mSQLiteOpenHelper;

    public SQLiteDatabaseOpenHelper(Context context, String name, int version, DatabaseCreator creator) {
        mSQLiteOpenHelper = new SQLiteAndroidOpenHelper(context, name, version, creator);
    }

    @Override
    public Database getReadableDatabase() {
        return new SQLiteDatabaseWrapper(mSQLiteOpenHelper.getReadableDatabase());
    }

    @Override
    public Database getWritableDatabase() {
        return new SQLiteDatabaseWrapper(mSQLiteOpenHelper.getWritableDatabase());
    }

    private static class SQLiteAndroidOpenHelper extends SQLiteOpenHelper {
        private DatabaseCreator mDatabaseCreator;

        public SQLiteAndroidOpenHelper(Context context, String name, int version,
                @NonNull DatabaseCreator databaseCreator) {
            // The null argument selects the framework's default cursor factory.
            super(context, name, null, version);
            mDatabaseCreator = databaseCreator;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            mDatabaseCreator.onCreate(new SQLiteDatabaseWrapper(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both versions pass through unchanged; DatabaseCreator then runs one upgrade step for
            // each version after the old one.
            mDatabaseCreator.onUpgrade(new SQLiteDatabaseWrapper(db), oldVersion, newVersion);
        }
    }
}
