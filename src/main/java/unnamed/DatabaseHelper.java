/*
 * Creates and upgrades the app's SQLite file at schema version 8, with one table of saved texts
 * and one of their translations keyed by text id and language pair. Translations disappear when
 * their text row is deleted, through the foreign key cascade that is switched on at each open.
 * They also disappear when the text row is updated, through a trigger.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "TextGrabberDatabase.sqlite", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table TextTable ( _id integer primary key autoincrement, time long not null, txt text not null, lastSourceLanguage text, lastTargetLanguage text,is_pro integer not null default 0 );");
        database.execSQL("create table TranslateTable ( _id integer primary key autoincrement, textId integer not null, sourceLanguage text not null, targetLanguage text not null, txt text not null, UNIQUE ( textId, sourceLanguage, targetLanguage ), FOREIGN KEY(textId) REFERENCES TextTable ( _id )  ON DELETE CASCADE );");
        database.execSQL("CREATE TRIGGER update_text_table AFTER UPDATE ON TextTable FOR EACH ROW BEGIN DELETE FROM TranslateTable  WHERE textId= OLD._id; END;");
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        database.execSQL("PRAGMA foreign_keys = ON;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Databases older than version 8 lack is_pro, so the column is added here with default 0;
        // onCreate already includes it for new installs.
        if (oldVersion < 8) {
            database.execSQL("ALTER TABLE TextTable ADD COLUMN is_pro INTEGER DEFAULT 0");
        }
    }
}
