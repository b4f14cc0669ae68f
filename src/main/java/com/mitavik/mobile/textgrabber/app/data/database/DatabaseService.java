/*
 * Runs note database work off the main thread: static helpers pack an action and extras into an
 * intent, and the IntentService handles those intents one at a time on its worker thread.
 * onHandleIntent dispatches on the action to DatabaseManager. Only an add can report back, through
 * the caller's PendingIntent, sending either the new id or an error message resource. Delete,
 * delete-all and update failures show a toast instead. DatabaseManager.create must already have
 * run in this process, because every handler calls getInstance.
 */
package com.mitavik.mobile.textgrabber.app.data.database;

import android.app.Activity;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.widget.Toast;

import com.mitavik.mobile.textgrabber.app.R;
import com.mitavik.mobile.textgrabber.app.data.entity.Note;
import com.mitavik.mobile.textgrabber.app.legacy.utils.ServiceHelper;

public class DatabaseService extends IntentService {

    public static final String EXTRA_NOTE_ID = "com.mitavik.mobile.textgrabber.NOTE_ID";
    public static final String EXTRA_EXCEPTION = "com.mitavik.mobile.textgrabber.EXCEPTION";
    private static final String ACTION_DELETE = "DELETE";
    private static final String ACTION_DELETE_ALL = "DELETE_ALL";
    private static final String ACTION_UPDATE = "UPDATE";
    private static final String TAG = "DbService";
    private static final String KEY_ID = "com.mitavik.mobile.textgrabber.noteid";
    private static final String KEY_NOTE = "com.mobile.mitavik.textgrabber.note";
    private static final String KEY_PENDING_RESULT = "com.mitavik.mobile.textgrabber.PENDING_RESULT";
    private static final String ACTION_ADD = "ADD";
    /**
     * Overwritten by each add intent and used only while that intent is handled.
     */
    private PendingIntent _pendingResult;

    public DatabaseService() {
        super(TAG);
        // Redeliver intent if process was shutdown before complete the work
        setIntentRedelivery(true);
    }

    /**
     * The note travels as a Parcelable extra; result may be null when the caller wants no answer.
     */
    public static void add(Context context, Note note, PendingIntent result) {
        context.startService(
                new Intent(context, DatabaseService.class)
                        .setAction(ACTION_ADD)
                        .putExtra(KEY_NOTE, note)
                        .putExtra(KEY_PENDING_RESULT, result)
        );
    }

    public static void update(Context context, Note note) {
        context.startService(
                new Intent(context, DatabaseService.class)
                        .setAction(ACTION_UPDATE)
                        .putExtra(KEY_NOTE, note)
        );
    }

    public static void deleteAll(Context context) {
        context.startService(
                new Intent(context, DatabaseService.class)
                        .setAction(ACTION_DELETE_ALL)
        );
    }

    public static void deleteNote(Context context, Note note) {
        // A null note is ignored without starting the service.
        if (note == null) {
            return;
        }
        long noteId = note.getId();
        Intent intent = new Intent(context, DatabaseService.class);
        intent.setAction(ACTION_DELETE);
        intent.putExtra(KEY_ID, noteId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        if (action.equals(ACTION_ADD)) {
            _pendingResult = intent.getParcelableExtra(KEY_PENDING_RESULT);
            Note note = intent.getParcelableExtra(KEY_NOTE);
            long noteId = -1;
            Intent result = null;
            // -1 equals Activity.RESULT_OK, so success is sent as RESULT_OK and a failure switches
            // it to RESULT_CANCELED.
            int resultCode = -1;
            try {
                noteId = DatabaseManager.getInstance().addOrUpdate(note);
                result = new Intent().putExtra(EXTRA_NOTE_ID, noteId);
            } catch (Exception ex) {
                result = new Intent().putExtra(EXTRA_EXCEPTION, getExceptionMessageId(ex));
                resultCode = Activity.RESULT_CANCELED;
            }
            // If result needed by caller... send error or success by PendingIntent
            if (_pendingResult != null) {
                ServiceHelper.sendResult(this, _pendingResult, resultCode, result);
            }
        } else if (action.equals(ACTION_DELETE)) {
            // Long.MIN_VALUE makes a missing id negative, so deleteNote returns without deleting
            // anything.
            long id = intent.getLongExtra(KEY_ID, Long.MIN_VALUE);
            try {
                DatabaseManager.getInstance().deleteNote(id);
            } catch (SQLiteException e) {
                ServiceHelper.showToast(getApplicationContext(), R.string.database_error_on_delete, Toast.LENGTH_SHORT);
            }
        } else if (action.equals(ACTION_DELETE_ALL)) {
            try {
                DatabaseManager.getInstance().deleteAll();
            } catch (SQLiteException e) {
                ServiceHelper.showToast(getApplicationContext(), R.string.database_error_on_delete_all, Toast.LENGTH_SHORT);
            }
        } else if (action.equals(ACTION_UPDATE)) {
            // A null or empty note raises the NullPointerException caught below, and update
            // failures are reported only by toast.
            try {
                Note note = intent.getParcelableExtra(KEY_NOTE);
                DatabaseManager.getInstance().updateText(note);
            } catch (NullPointerException e) {
                ServiceHelper.showToast(getApplicationContext(), R.string.database_no_text_to_save_error, Toast.LENGTH_SHORT);
            } catch (SQLiteException e) {
                ServiceHelper.showToast(getApplicationContext(), R.string.database_error_on_update, Toast.LENGTH_SHORT);
            }
        }
    }

    private static int getExceptionMessageId(Exception ex) {
        // Example: an SQLiteDiskIOException maps to database_disk_error, a NullPointerException to
        // database_no_text_to_save_error, and any other exception to database_unknown_error.
        return (ex instanceof NullPointerException) ? R.string.database_no_text_to_save_error
                : (ex instanceof SQLiteDiskIOException) ? R.string.database_disk_error : R.string.database_unknown_error;
    }
}
