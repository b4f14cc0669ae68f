package com.mitavik.mobile.textgrabber.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObservable;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.mitavik.mobile.textgrabber.database.Note.LanguagePair;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.utils.StreamUtils;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Implements the functionality to work with data in database.
 * 
 * 
 */
public class DatabaseManager extends ContentObservable  {

	
	public static final String FIELD_ID = "_id";

	public static final String FIELD_TIME = "time";

	public static final String FIELD_TXT = "txt";
	
	public static final String FIELD_TEXT_ID = "textId"; 
	
	public static final String FIELD_LAST_SOURCE_LANGUAGE = "lastSourceLanguage"; 

	public static final String FIELD_LAST_TARGET_LANGUAGE = "lastTargetLanguage";
	
	public static final String FIELD_SOURCE_LANGUAGE = "sourceLanguage";
	
	public static final String FIELD_TARGET_LANGUAGE = "targetLanguage";
	

	public static final String TEXT_TABLE_NAME = "TextTable";
	
	public static final String TRANSLATE_TABLE_NAME = "TranslateTable";

	private DatabaseManager(Context context)	{ 
		_dbHelper = new DatabaseHelper(context); 
	}
	
	/**
	 * Returns the instance of current class. If the instance is not initialized NullPointerException will be throwed 
	 * 	
	 * @return the instance of {@link DatabaseManager}
	 */
	public static synchronized DatabaseManager getInstance() {
		if (_instance == null)
		{
			throw new NullPointerException("DbAgent not initialized");
		}
		return _instance;
	}
	
	/**
	 * Creates the instance of {@link DatabaseManager}
	 * 	
	 * @param context - the context of current session
	 */
	public static synchronized void create(Context context)
	{
		_instance = new DatabaseManager(context);
	}
	
	/**
	 * Writes the note to database  
	 * 
	 * @param note - the instance of {@link Note}
	 */
	public long addOrUpdate(Note note) throws NullPointerException, SQLiteException
	{
		// An empty or null text is reported as NullPointerException; DatabaseService maps that to
		// a "no text to save" message.
		if ( TextUtils.isEmpty(note.getText()) )
		{
			throw new NullPointerException("text is null");
		}		
		ContentValues contentValue = generateValues(note);
		_dbHelper.getWritableDatabase().beginTransaction();
		long rowNumber;
		try
		{
			rowNumber = _dbHelper.getWritableDatabase().replace(TEXT_TABLE_NAME, null, contentValue);
			// Translations are keyed by rowNumber, so a new default note stores them under its
			// newly assigned id.
			updateTranslations(note, rowNumber);
			_dbHelper.getWritableDatabase().setTransactionSuccessful();
		}
		finally
		{
			_dbHelper.getWritableDatabase().endTransaction();
		}		
		// Observers are notified after endTransaction commits, so readers see the new data.
		notifyChange(true);
		return rowNumber;
	}


	private ContentValues generateValues(Note note)
	{
		ContentValues contentValue = new ContentValues();
		// Leaving _id out lets autoincrement assign it, and the time is taken at the moment of
		// saving.
		if ( note.isNoteDefault() )
		{
			contentValue.put(FIELD_TIME, new Date().getTime());
		}
		else
		{
			contentValue.put(FIELD_ID, note.getId());			
			contentValue.put(FIELD_TIME, note.getTime().getTime() );
		}
		
		contentValue.put(FIELD_TXT, note.getText().toString());
		Note.LanguagePair lastDirection = note.getLastDirection();
		if (lastDirection != null)
		{
			contentValue.put(FIELD_LAST_SOURCE_LANGUAGE, lastDirection.sourceLanguage.name());
			contentValue.put(FIELD_LAST_TARGET_LANGUAGE, lastDirection.targetLanguage.name());
		}

		return contentValue;
	}

	/**
	 * Removes all items from database
	 */
	public void deleteAll()
	{ 
		int deleteResult = _dbHelper.getWritableDatabase().delete(TEXT_TABLE_NAME, null, null);
		if ( deleteResult > 0 )
		{
			notifyChange(true);
		}
	}
	
	/**
	 * Removes item with specified id from database
	 * @param id
	 */
	public void deleteNote(long id)
	{
		// Negative ids, including Long.MIN_VALUE sent when the extra is missing, are ignored.
		if (id >= 0) {
			String[] selectionArgs = {String.valueOf(id)};				
			int deleteResult = _dbHelper.getWritableDatabase().delete(TEXT_TABLE_NAME, FIELD_ID + " = ?", selectionArgs);
			if ( deleteResult > 0 )
			{
				notifyChange(true);
			}
		}		
	}
	
	/**
	 * Adds or updates note in the database
	 * @param note to be updated or added
	 */
	public void updateText(Note note)
	{
		addOrUpdate(note);		
	}
	
	/**
	 * Updates translated text for the note in database
	 * @param note to update translations
	 */
	public void updateTranslations(Note note)
	{
		if (note != null)
		{
			updateTranslations(note, note.getId());
		}
	}

	private void updateTranslations(Note note, long textId)
	{
		if (note != null)
		{
			HashMap<LanguagePair, TranslationData> textTranslations = note.getTranslatedTexts();
			if (textTranslations != null && textTranslations.size() > 0)
			{
				Set<Entry<LanguagePair, TranslationData>> entrySet = textTranslations.entrySet();
				for (Entry<LanguagePair, TranslationData> entry : entrySet)
				{
					ContentValues contentValues = new ContentValues();
					contentValues.put(FIELD_TEXT_ID, textId);
					LanguagePair direction = entry.getKey();
					contentValues.put(FIELD_SOURCE_LANGUAGE, direction.sourceLanguage.name());
					contentValues.put(FIELD_TARGET_LANGUAGE, direction.targetLanguage.name());
					contentValues.put(FIELD_TXT, entry.getValue().getText());
					// The UNIQUE (textId, source, target) constraint makes replace overwrite an
					// existing translation for the same language pair.
					_dbHelper.getWritableDatabase().replace(TRANSLATE_TABLE_NAME, null, contentValues);
				}
			}
		}
	}
		
	/**
	 * Requests the translated text for specified note.
	 * @param id of the note, for which translation is requested
	 * @return the translated text for the specified note
	 */
	public HashMap<LanguagePair, TranslationData> getTranslatedText(long id)
	{
		HashMap<LanguagePair, TranslationData> translations = new HashMap<LanguagePair, TranslationData>();
		Cursor translateCursor = null;
		try
		{
			String [] projection = {FIELD_TEXT_ID, FIELD_SOURCE_LANGUAGE, FIELD_TARGET_LANGUAGE, FIELD_TXT};
			String selection = FIELD_TEXT_ID + " = ?";
			String [] selectionArgs = {String.valueOf(id)};
			translateCursor = _dbHelper.getReadableDatabase().query(TRANSLATE_TABLE_NAME, projection, selection, selectionArgs, null, null, null);
			while (translateCursor.moveToNext())
			{
				String sourceLanguageName = translateCursor.getString(translateCursor.getColumnIndex(FIELD_SOURCE_LANGUAGE));
				String targetLanguageName = translateCursor.getString(translateCursor.getColumnIndex(FIELD_TARGET_LANGUAGE));				
				// Unknown stored language names fall back to the default languages, so two rows
				// can collapse onto one map key and the later row wins.
				TextGrabberLanguage sourceLanguage = TextGrabberLanguage.getValue(sourceLanguageName, LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
				TextGrabberLanguage targetLanguage = TextGrabberLanguage.getValue(targetLanguageName, LanguageUtils.DEFAULT_TARGET_LANGUAGE);
				LanguagePair direction = new LanguagePair(sourceLanguage, targetLanguage);  
				String translatedText = translateCursor.getString(translateCursor.getColumnIndex(FIELD_TXT));			  
				TranslationData translationData = new TranslationData(translatedText);
				translations.put(direction, translationData);
			}
		}
		finally 
		{
			StreamUtils.close(translateCursor);
		}		
		return translations;
		
	}
	
	/**
	 * Performs the query operation for database; returns null if the query fails
	 */
	public Cursor query(String textTableName, String[] projection, String selectionText,
			String[] selectionArgs, String groupBy, String having,
			String sortOrder)
	{
		Cursor textCursor = null;
		try 
		{
			textCursor= _dbHelper.getReadableDatabase().query
					(textTableName, projection, selectionText, selectionArgs, groupBy, having, sortOrder);
		}
		catch (SQLiteException e)
		{
		}
		return textCursor;
	}
	
	private final DatabaseHelper _dbHelper;
	private static DatabaseManager _instance = null;
}
