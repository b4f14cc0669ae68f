/*
 * Runs note writes and deletions off the caller's thread. Static helpers pack each request into an
 * Intent with an action and extras and start the service. IntentService then calls onHandleIntent
 * for one intent at a time on its worker thread, and it dispatches on the action to the shared
 * DatabaseManager instance, which must already have been created. Only adds report back to the
 * caller, through the PendingIntent sent with the request. Failed updates and deletions are shown
 * as toasts, and an unknown action does nothing.
 */
package com.mitavik.mobile.textgrabber.database;

import android.app.Activity;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.widget.Toast;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.ServiceHelper;

public class DatabaseService extends IntentService
{
	private static final String ACTION_ADD = "ADD";

	private static final String ACTION_DELETE_ALL = "DELETE_ALL";

	private static final String ACTION_UPDATE = "UPDATE";

	private static final String ACTION_DELETE = "DELETE";
	
	public static final String NOTE = "com.mobile.mitavik.textgrabber.note";
	
	public static final String PENDING_RESULT = "com.mitavik.mobile.textgrabber.PENDING_RESULT";
	
	public static final String NOTE_ID = "com.mitavik.mobile.textgrabber.NOTE_ID";
	
	public static final String EXCEPTION_MESSAGE = "com.mitavik.mobile.textgrabber.EXCEPTION";
	
	public static final String ID_DELETE_NOTE = "com.mitavik.mobile.textgrabber.noteid";

	public DatabaseService()
	{
		super("DbService");		
		// If the process dies before an intent is handled, the system restarts the service and
		// delivers that intent again.
		setIntentRedelivery(true);
	}

	/**
	 * Adds a note to database 
	 * 
	 * @param context - the context of current session 
	 * @param note - the note for adding.
	 * @param pendingResult - the pending result of intent
	 * 
	 */	
	public static void add(Context context, Note note, PendingIntent pendingResult)
	{
		// The note travels as a Parcelable, so it is rebuilt through Note.CREATOR on the service
		// side.
		Intent intent = new Intent(context, DatabaseService.class).setAction(ACTION_ADD).putExtra(NOTE, note).putExtra(PENDING_RESULT,
				pendingResult);			
		context.startService(intent);
	}

	/**
	 * Updates a note in database.
	 * 
	 * @param context - the context of current session 
	 * @param note - the note for updating 
	 */	
	public static void update(Context context, Note note)
	{ 
		Intent intent = new Intent(context, DatabaseService.class).setAction(ACTION_UPDATE).putExtra(NOTE, note);		
		context.startService(intent);
	}	

	/**
	 * Removes all notes from database.
	 * 
	 * @param context - the context of current session 
	 */	
	public static void deleteAll(Context context)
	{
		Intent intent = new Intent(context, DatabaseService.class).setAction(ACTION_DELETE_ALL);	
		context.startService(intent);
	}

	/**
	 * Removes a note from database.
	 * @param context - the context of current session
	 * @param note - the note for removal from database
	 */
	public static void deleteNote(Context context, Note note) 
	{
		if(note != null) 
		{
			// Only the id is sent; a default note carries INVALID_NOTE_ID, which is negative, so
			// the manager ignores the deletion.
			long noteId = note.getId();
			Intent intent = new Intent(context, DatabaseService.class);
			intent.setAction(ACTION_DELETE);
			intent.putExtra(ID_DELETE_NOTE, noteId);
			context.startService(intent);
		}
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{ 
		 
		String action = intent.getAction();
		if (action.equals(ACTION_ADD))
		{	
			_pendingResult = intent.getParcelableExtra(PENDING_RESULT);			
			Note note = intent.getParcelableExtra(NOTE);			
			int resultCode = Activity.RESULT_OK;			
			Intent result;
			
			try 
			{
				// Returns the row id of the stored text, which for a new note is the id newly
				// assigned by the database.
				long noteId = DatabaseManager.getInstance().addOrUpdate(note);
				result = new Intent().putExtra(NOTE_ID, noteId);	
			}
			catch (Exception exception) 
			{
				// Any exception, not only SQLite ones, becomes RESULT_CANCELED with a string
				// resource id that explains the failure.
				resultCode = Activity.RESULT_CANCELED;				
				int messageId = getExceptionMessageId(exception); 
				result = new Intent().putExtra(EXCEPTION_MESSAGE, messageId);
			}
			
			// A caller that passed no PendingIntent gets no result, even on failure.
			if (_pendingResult != null)
				ServiceHelper.sendResult(this, _pendingResult, resultCode, result);
		}
		else if ( action.equals(ACTION_DELETE) )
		{
			// A missing id falls back to Long.MIN_VALUE, which the manager's non-negative check
			// skips.
			long id = intent.getLongExtra(ID_DELETE_NOTE, Long.MIN_VALUE);
			try
			{
				DatabaseManager.getInstance().deleteNote(id);
			}
			catch (SQLiteException e)
			{
				ServiceHelper.showToast(getApplicationContext(), R.string.error_on_delete, Toast.LENGTH_SHORT);
			}
		}
		else if ( action.equals(ACTION_DELETE_ALL) )
		{
			try
			{
				DatabaseManager.getInstance().deleteAll();
			}
			catch (SQLiteException e)
			{
				ServiceHelper.showToast(getApplicationContext(), R.string.error_on_delete_all, Toast.LENGTH_SHORT);
			}
		}
		else if ( action.equals(ACTION_UPDATE) )
		{
			try
			{
				Note note = intent.getParcelableExtra(NOTE);
				DatabaseManager.getInstance().updateText(note);
			}
			catch (NullPointerException e)
			{ 
				// addOrUpdate throws NullPointerException when the note's text is empty.
				ServiceHelper.showToast(getApplicationContext(), R.string.no_text_to_save_exception, Toast.LENGTH_SHORT);
			}
			catch (SQLiteException e)
			{
				ServiceHelper.showToast(getApplicationContext(), R.string.error_on_update, Toast.LENGTH_SHORT);
			}
		}
	}

	private static int getExceptionMessageId(Exception exception)
	{
		// Empty text maps to its own message and a disk I/O failure to another; everything else
		// gets the generic database message.
		int messageId = R.string.database_exception;
		
		if (exception instanceof NullPointerException)
		{
			messageId = R.string.no_text_to_save_exception;
		}
		else if (exception instanceof SQLiteDiskIOException)
		{
			messageId = R.string.disk_io_exception;
		}
		
		return messageId;
	}

	private PendingIntent _pendingResult;
	
		
}
