/*
 * Loads a cursor over one table of the note database in the background, in place of the
 * content-provider URI that CursorLoader normally queries.
 */
package com.mitavik.mobile.textgrabber.database;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

/**
 * Loader for DatabaseManager database adapter.  
 * 
 */
public class SimpleCursorLoader extends CursorLoader
{
	public SimpleCursorLoader(Context context, String tableName, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) 
	{
		super(context, null, projection, selection, selectionArgs, sortOrder);		
		_tableName = tableName;
	}
	
	@Override
	public Cursor loadInBackground() 
	{
		// Rows come newest first by their time column; a failed query yields a null cursor.
		return DatabaseManager.getInstance().query( _tableName, getProjection(), getSelection(),
				                                    getSelectionArgs(), null, null, DatabaseManager.FIELD_TIME + " DESC");
	}
	
	private final String _tableName;	
}
