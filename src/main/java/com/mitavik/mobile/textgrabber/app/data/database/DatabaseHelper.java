/*
 * Creates and maintains the SQLite schema for saved notes: a text table with one row per note, and
 * a translate table with one translated text per note and language pair. onCreate builds both
 * tables and an update trigger. onUpgrade only adds the is_pro column to databases older than
 * version 8. onOpen turns on foreign key enforcement each time the database opens, so the cascade
 * from text rows to their translations takes effect.
 */
package com.mitavik.mobile.textgrabber.app.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns;
import com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TranslateColumns;

import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TABLE_TEXT;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TABLE_TRANSLATE;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns.COLUMN_KEY_ID;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns.COLUMN_KEY_IS_PRO;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns.COLUMN_KEY_LAST_SOURCE_LANGUAGE;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns.COLUMN_KEY_LAST_TARGET_LANGUAGE;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns.COLUMN_KEY_TEXT;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TextColumns.COLUMN_KEY_TIME;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TranslateColumns.COLUMN_KEY_SOURCE_LANGUAGE;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TranslateColumns.COLUMN_KEY_TARGET_LANGUAGE;
import static com.mitavik.mobile.textgrabber.app.data.database.TextGrabberContract.TranslateColumns.COLUMN_TABLE_TEXT_KEY_ID;

class DatabaseHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "TextGrabberDatabase.sqlite";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored old version, so every
     * schema change needs a matching branch there as well as in the create statements.
     */
    private final static int DATABASE_VERSION = 8;

    /**
     * is_pro holds 0 or 1 and defaults to 0, the same default the upgrade column gets.
     */
    private final static String DATABASE_CREATE_TEXTTABLE =
            "create table "
                    + TABLE_TEXT + " ( "
                    + COLUMN_KEY_ID + " integer primary key autoincrement, "
                    + COLUMN_KEY_TIME + " long not null, "
                    + COLUMN_KEY_TEXT + " text not null, "
                    + COLUMN_KEY_LAST_SOURCE_LANGUAGE + " text, "
                    + COLUMN_KEY_LAST_TARGET_LANGUAGE + " text,"
                    + COLUMN_KEY_IS_PRO + " integer not null default 0 "
                    + ");";

    /**
     * The UNIQUE triple lets a replace overwrite the earlier translation for the same note and
     * direction instead of adding a second row; ON DELETE CASCADE drops a note's translations when
     * its text row is deleted.
     */
    private final static String DATABASE_CREATE_TRANSLATETABLE =
            "create table "
                    + TABLE_TRANSLATE + " ( "
                    + COLUMN_KEY_ID + " integer primary key autoincrement, "
                    + COLUMN_TABLE_TEXT_KEY_ID + " integer not null, "
                    + COLUMN_KEY_SOURCE_LANGUAGE + " text not null, "
                    + COLUMN_KEY_TARGET_LANGUAGE + " text not null, "
                    + COLUMN_KEY_TEXT + " text not null, "
                    + "UNIQUE ( " + COLUMN_TABLE_TEXT_KEY_ID + ", " + COLUMN_KEY_SOURCE_LANGUAGE + ", " + COLUMN_KEY_TARGET_LANGUAGE + " ), "
                    + "FOREIGN KEY(" + COLUMN_TABLE_TEXT_KEY_ID + ") REFERENCES "
                    + TABLE_TEXT + " ( " + COLUMN_KEY_ID + " ) "
                    + " ON DELETE CASCADE"
                    + " );";

    private final static String DATABASE_FOREIGN_KEYS_ON =
            "PRAGMA foreign_keys = ON;";

    /**
     * After any UPDATE of a text row, every translation stored under that row's old id is deleted.
     */
    private final static String CREATE_UPDATE_TRIGGER_STATEMENT =
            "CREATE TRIGGER " + "update_text_table" + " AFTER UPDATE ON " + TABLE_TEXT
                    + " FOR EACH ROW BEGIN "
                    + "DELETE FROM " + TABLE_TRANSLATE + "  "
                    + "WHERE " + TranslateColumns.COLUMN_TABLE_TEXT_KEY_ID + "= OLD." + TextColumns.COLUMN_KEY_ID + "; "
                    + "END;";

    private final static String ADD_COLUMN_IS_PRO_TO_TEXT_TABLE =
            "ALTER TABLE " + TABLE_TEXT + " ADD COLUMN " + COLUMN_KEY_IS_PRO + " INTEGER DEFAULT 0";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE_TEXTTABLE);
        db.execSQL(DATABASE_CREATE_TRANSLATETABLE);
        // CREATE TRIGGER needs the text table to exist, so the trigger is created last.
        db.execSQL(CREATE_UPDATE_TRIGGER_STATEMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: a version 7 database gets the is_pro column added with default 0, so its
        // existing rows read 0; a version 8 database skips this, and running the ALTER on it would
        // fail with a duplicate column.
        if(oldVersion < 8) {
            db.execSQL(ADD_COLUMN_IS_PRO_TO_TEXT_TABLE);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.execSQL(DATABASE_FOREIGN_KEYS_ON);
    }

}
