/*
 * Defines the SQLite schema for stored notes: a text table of recognized texts with their last
 * used translation direction, and a translation table with one row per text and language pair,
 * tied to its text row. Translation rows are removed by cascade when their text row is deleted and
 * by a trigger when it is updated, so stored translations never outlive the text they came from.
 */
package com.mitavik.mobile.textgrabber.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class which extends {@link SQLiteOpenHelper}. This class creates and
 * upgrades SQLite database
 * 
 * 
 */
class DatabaseHelper extends SQLiteOpenHelper
{
	public DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table " + DatabaseManager.TEXT_TABLE_NAME +" ( _id integer primary key autoincrement, time long not null, " + 
				DatabaseManager.FIELD_TXT +" text not null, lastSourceLanguage text, lastTargetLanguage text" + " );");
		
		db.execSQL("create table " + DatabaseManager.TRANSLATE_TABLE_NAME + 
				" ( _id integer primary key autoincrement, textId integer not null, " +
				DatabaseManager.FIELD_SOURCE_LANGUAGE + " text not null, " +
				DatabaseManager.FIELD_TARGET_LANGUAGE + " text not null, " +
				DatabaseManager.FIELD_TXT + " text not null, " +
				"UNIQUE ( "+ DatabaseManager.FIELD_TEXT_ID + ", "
				+ DatabaseManager.FIELD_SOURCE_LANGUAGE + ", "
				+ DatabaseManager.FIELD_TARGET_LANGUAGE 
				+ " ), FOREIGN KEY("+ DatabaseManager.FIELD_TEXT_ID +") REFERENCES " + DatabaseManager.TEXT_TABLE_NAME + " ( _id ) "
				+ " ON DELETE CASCADE );" );
		
		// Any update to a text row wipes its translations, so callers that keep translations must
		// write them again afterwards.
		db.execSQL( "CREATE TRIGGER update_text_table AFTER UPDATE ON "+ DatabaseManager.TEXT_TABLE_NAME + " FOR EACH ROW BEGIN "
				+ "DELETE FROM " + DatabaseManager.TRANSLATE_TABLE_NAME
				+ "  WHERE " + DatabaseManager.FIELD_TEXT_ID +"= OLD._id; END;" );
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseManager.TEXT_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseManager.TRANSLATE_TABLE_NAME);
		onCreate(db);		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
		// SQLite leaves foreign key enforcement off per connection, so it is switched on at each
		// open; without it the cascade delete would not run.
		db.execSQL("PRAGMA foreign_keys = ON;");
	}

	private static final String DATABASE_NAME = "TextGrabberDatabase.sqlite";
	/**
	 * Raising this number runs onUpgrade, which drops both tables and every stored note.
	 */
	private static final int DATABASE_VERSION = 7;
}
