/*
 * Singleton access point to the notes database: it writes notes and their translations, deletes
 * them, reads them back as cursors or maps, and notifies two kinds of listeners. create must run
 * before getInstance, which throws otherwise. addOrUpdate replaces the text row and then upserts
 * translations inside one transaction. It then calls notifyChange for registered ContentObservers
 * and calls every registered NoteObserver. The NoteObserver list is shared mutable state with no
 * locking of its own, and the query helpers return null instead of throwing when SQLite fails.
 */
package com.mitavik.mobile.textgrabber.app.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObservable;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker;
import com.mitavik.mobile.textgrabber.app.data.entity.Note;
import com.mitavik.mobile.textgrabber.app.data.entity.Note.LanguagePair;
import com.mitavik.mobile.textgrabber.app.data.preference.PreferenceImpl;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.textgrabber.app.util.CloseableUtils;
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils;
import com.mitavik.mobile.textgrabber.app.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import toothpick.Scope;
import toothpick.Toothpick;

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

public class DatabaseManager extends ContentObservable implements NoteObservable {

    /**
     * Set only by create; each call replaces it with a new manager and a new helper.
     */
    private static DatabaseManager _instance;

    private final DatabaseHelper _dbHelper;

    /**
     * Held without duplicates because registerNoteObserver checks equals before adding.
     */
    private final List<NoteObserver> observers = new ArrayList<>();

    private DatabaseManager(Context context) {
        _dbHelper = new DatabaseHelper(context);
    }

    /**
     * Throws rather than building lazily, because a manager needs a Context and only create
     * receives one.
     */
    public static synchronized DatabaseManager getInstance() {
        if (_instance == null) {
            throw new NullPointerException("DbAgent not initialized");
        }
        return _instance;
    }

    public static synchronized void create(Context context) {
        _instance = new DatabaseManager(context);
    }

    /**
     * Update or insert {@link Note} to database.
     * <p/>
     * Notifies content observers and note observers about the change.
     *
     * @return id of the inserted or replaced row, or -1 if the row could not be written
     * @throws NullPointerException if text is null or its empty
     * @throws SQLiteException      if error occur in the process of updating or inserting data
     *                              to the database. The transaction will be rolled back.
     */
    public long addOrUpdate(Note note) throws NullPointerException, SQLiteException {
        // An empty text is rejected too, before any database work; DatabaseService turns this
        // exception into its no-text message.
        if (TextUtils.isEmpty(note.getText())) {
            throw new NullPointerException("text is null");
        }

        ContentValues editedValues = generateValues(note);
        long newId = -1L;
        // Begin, replace, updateTranslations and end all go to the helper's writable database, so
        // the text row and its translations commit or roll back together.
        getWritableDatabase().beginTransaction();
        try {
            // replace deletes any row with the same _id and inserts these values, returning the
            // row id or -1; a note that is not default carries its _id, so its existing row is
            // overwritten.
            newId = _dbHelper.getWritableDatabase().replace(TABLE_TEXT, null, editedValues);
            if (newId != -1) {
                // The id must be on the note before updateTranslations, which stores it as each
                // translation's textId.
                note.setId(newId);
            }
            updateTranslations(note);

            // If updateTranslations throws, this is skipped, endTransaction rolls back both
            // tables, and the exception reaches the caller.
            getWritableDatabase().setTransactionSuccessful();

            notifyChange(true);
            // Notify note listeners about the changed note
            notifyNoteChanges(newId);
        } finally {
            getWritableDatabase().endTransaction();
        }
        // Runs after the transaction has ended, and only when the returned id is exactly 1 and the
        // preference still reports a first new item; setFirstNewItemChecked is then called.
        if (newId == 1 && isFirstNewItem()) {
            AnalyticsTracker.INSTANCE.reportFirstItemAdded();
            setFirstNewItemChecked();
        }
        return newId;
    }

    /**
     * Orders by _id descending with a limit of 1, so the loop reads at most one row; the result is
     * the largest _id, or -1 when the table is empty.
     */
    public long getLastNoteId() {
        long id = -1;
        String[] columns = new String[]{
                "_id"
        };
        Cursor query = this.query(
                TABLE_TEXT,
                null,
                null,
                null,
                null,
                null,
                "_id DESC",
                String.valueOf(1)
        );

        try {
            if (query.moveToFirst()) {
                do {
                    id = query.getInt(query.getColumnIndexOrThrow(COLUMN_KEY_ID));
                } while (query.moveToNext());
            }
        } finally {
            CloseableUtils.close(query);
        }
        return id;
    }

    private boolean isFirstNewItem() {
        // Both preference helpers look up PreferenceImpl from the Toothpick scope named ROOT_SCOPE
        // on every call instead of keeping it in a field.
        Scope scope = Toothpick.openScope("ROOT_SCOPE");
        PreferenceImpl preference = scope.getInstance(PreferenceImpl.class);
        return preference.isFirstNewItem();
    }

    private void setFirstNewItemChecked() {
        Scope scope = Toothpick.openScope("ROOT_SCOPE");
        PreferenceImpl preference = scope.getInstance(PreferenceImpl.class);
        preference.setFirstNewItemChecked();
    }

    public SQLiteDatabase getReadableDatabase() {
        return _dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return _dbHelper.getWritableDatabase();
    }


    /**
     * Cursor with zero or one row for the id, or null if the query fails; the caller owns the
     * cursor and must close it.
     */
    public Cursor getNote(Long id) {
        return query(
                TABLE_TEXT,
                new String[]{
                        COLUMN_KEY_ID,
                        COLUMN_KEY_TIME,
                        COLUMN_KEY_TEXT,
                        COLUMN_KEY_IS_PRO,
                        COLUMN_KEY_LAST_SOURCE_LANGUAGE,
                        COLUMN_KEY_LAST_TARGET_LANGUAGE
                },
                COLUMN_KEY_ID + " == ?",
                new String[]{
                        String.valueOf(id)
                },
                null,
                null,
                COLUMN_KEY_TIME + " DESC"
        );
    }

    /**
     * Every note, newest time first, or null on an SQLite failure; the caller closes the cursor.
     */
    public Cursor getNotes() {
        return query(
                TABLE_TEXT,
                new String[]{
                        COLUMN_KEY_ID,
                        COLUMN_KEY_TIME,
                        COLUMN_KEY_TEXT,
                        COLUMN_KEY_IS_PRO,
                        COLUMN_KEY_LAST_SOURCE_LANGUAGE,
                        COLUMN_KEY_LAST_TARGET_LANGUAGE
                },
                null,
                null,
                null,
                null,
                COLUMN_KEY_TIME + " DESC"
        );
    }

    //region NoteObservers
    @Override
    public void notifyNoteChanges(long noteId) {
        // Observers are called synchronously on the caller's thread, in registration order.
        for (NoteObserver observer : observers) {
            observer.updateNote(noteId);
        }
    }

    @Override
    public void registerNoteObserver(@NotNull NoteObserver observer) {
        boolean isRegistered = false;
        for (NoteObserver registeredObserver : observers) {
            if (registeredObserver.equals(observer)) {
                isRegistered = true;
                break;
            }
        }
        if (!isRegistered) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterNoteObserver(@NotNull NoteObserver observer) {
        for (NoteObserver notifyObserver : observers) {
            if (notifyObserver.equals(observer)) {
                // break follows the removal at once, so the for-each iterator is never advanced
                // over the changed list.
                observers.remove(observer);
                break;
            }
        }
    }

    @Override
    public void unregisterAllNoteObservers() {
        observers.clear();
    }

    /**
     * Only forwards deleteAllNotes to each observer; deleteAll is what removes the rows.
     */
    @Override
    public void deleteAllNotes() {
        for (NoteObserver observer : observers) {
            observer.deleteAllNotes();
        }
    }

    /**
     * Only tells observers; deleteNote is what deletes the row.
     */
    @Override
    public void removeNote(long noteId) {
        for (NoteObserver observer : observers) {
            observer.deleteNote(noteId);
        }
    }


    @Override
    public void updateTranslatedText(long noteId) {
        for (NoteObserver observer : observers) {
            observer.updateTranslation(noteId);
        }
    }


    //endregion

    /**
     * Return ContentValues initialized with values from note
     * create current time if note for adding and not updating existing note
     */
    private ContentValues generateValues(Note note) {
        ContentValues editedValues = new ContentValues();

        // If its note for adding (not updating) add current time
        if (note.isNoteDefault()) {
            editedValues.put(COLUMN_KEY_TIME, new Date().getTime());
        } else {
            editedValues.put(COLUMN_KEY_ID, note.getId());
            editedValues.put(COLUMN_KEY_TIME, note.getTime().getTime());
        }
        editedValues.put(COLUMN_KEY_TEXT, note.getText().toString());
        editedValues.put(COLUMN_KEY_IS_PRO, note.isUnlocked() ? 1 : 0);

        LanguagePair lastDirection = note.getLastDirection();
        // Without a last direction both language columns are left out; because replace rewrites
        // the whole row, they end up null even for a note that had them before.
        if (lastDirection != null) {
            editedValues.put(COLUMN_KEY_LAST_SOURCE_LANGUAGE, lastDirection.sourceLanguage.name());
            editedValues.put(COLUMN_KEY_LAST_TARGET_LANGUAGE, lastDirection.targetLanguage.name());
        }
        return editedValues;
    }

    public void deleteAll() {
        // Deleting every text row also removes every translation through the cascade; notices go
        // out only when at least one row was removed.
        int deletedRows = _dbHelper.getWritableDatabase().delete(TABLE_TEXT, null, null);
        if (deletedRows > 0) {
            notifyChange(true);
            deleteAllNotes();
        }
    }
    /**
     * Sets is_pro to 1 without notifying observers, and as an UPDATE it fires the
     * update_text_table trigger, which deletes this note's stored translations; an id with no row
     * changes nothing.
     */
    public void unlockedNote(long noteId) {
        Logger.d(Logger.CHECK_TAG,"repository unlockedNote "+noteId);
        ContentValues editedValues = new ContentValues();
        editedValues.put(COLUMN_KEY_IS_PRO, 1);
        getWritableDatabase()
                .update(
                        TABLE_TEXT,
                        editedValues,
                        COLUMN_KEY_ID +" = ?",
                        new String[]{
                                String.valueOf(noteId)
                        }
                );
    }

    public void deleteNote(long noteId) {
        // Negative ids are ignored; DatabaseService passes Long.MIN_VALUE when its intent has no
        // id, which stops here.
        if (noteId < 0) {
            return;
        }
        String whereClause = COLUMN_KEY_ID + " = ?";
        String[] whereArg = new String[]{
                String.valueOf(noteId)
        };
        // The cascade removes this note's translations along with its row.
        int deletedRows = _dbHelper.getWritableDatabase().delete(TABLE_TEXT, whereClause, whereArg);
        if (deletedRows > 0) {
            removeNote(noteId);
            notifyChange(true);
        }
    }

    public void updateText(Note note) {
        // Same path as adding: whether the note is default decides between insert and overwrite.
        addOrUpdate(note);
    }

    public void updateTranslations(Note note) {
        if (note == null) {
            return;
        }
        HashMap<LanguagePair, TranslationData> translatedTexts = note.getTranslatedTexts();
        // A null or empty map writes nothing and sends no translation notice.
        if (translatedTexts != null && translatedTexts.size() > 0) {

            // Loop for every translation
            for (Map.Entry<LanguagePair, TranslationData> entry : translatedTexts.entrySet()) {

                ContentValues translateValues = new ContentValues();
                translateValues.put(COLUMN_TABLE_TEXT_KEY_ID, note.getId());
                LanguagePair languagePair = entry.getKey();
                // Languages are stored by enum name, which getTranslatedText reads back through
                // TextGrabberLanguage.getValue.
                translateValues.put(COLUMN_KEY_SOURCE_LANGUAGE, languagePair.sourceLanguage.name());
                translateValues.put(COLUMN_KEY_TARGET_LANGUAGE, languagePair.targetLanguage.name());
                translateValues.put(COLUMN_KEY_TEXT, entry.getValue().getText());
                // The UNIQUE (textId, source, target) key makes replace overwrite an earlier
                // translation of the same direction, so each note keeps one row per pair.
                getWritableDatabase().replace(TABLE_TRANSLATE, null, translateValues);
            }
            // One notice per call, sent after all pairs are written.
            updateTranslatedText(note.getId());
        }
    }

    public HashMap<LanguagePair, TranslationData> getTranslatedText(long textId) {
        // Stays empty, never null, when the note has no translations.
        HashMap<LanguagePair, TranslationData> result = new HashMap<>();
        Cursor cursor = null;
        try {
            String[] columns = {COLUMN_TABLE_TEXT_KEY_ID, COLUMN_KEY_SOURCE_LANGUAGE, COLUMN_KEY_TARGET_LANGUAGE, COLUMN_KEY_TEXT};
            String whereClause = COLUMN_TABLE_TEXT_KEY_ID + " = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(textId)
            };
            cursor = _dbHelper.getReadableDatabase()
                    .query(
                            TABLE_TRANSLATE,
                            columns,
                            whereClause,
                            whereArgs,
                            null,
                            null,
                            null
                    );
            while (cursor.moveToNext()) {
                String sourceLanguageName = cursor.getString(cursor.getColumnIndex(COLUMN_KEY_SOURCE_LANGUAGE));
                String targetLanguageName = cursor.getString(cursor.getColumnIndex(COLUMN_KEY_TARGET_LANGUAGE));
                TextGrabberLanguage sourceLanguage = TextGrabberLanguage.getValue(sourceLanguageName, LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
                TextGrabberLanguage targetLanguage = TextGrabberLanguage.getValue(targetLanguageName, LanguageUtils.DEFAULT_TARGET_LANGUAGE);
                LanguagePair languagePair = new LanguagePair(sourceLanguage, targetLanguage);

                String translateText = cursor.getString(cursor.getColumnIndex(COLUMN_KEY_TEXT));

                result.put(languagePair, new TranslationData(translateText));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            CloseableUtils.close(cursor);
        }
        return result;
    }

    // Returns null if the query fails
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = null;
        try {
            cursor = _dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            return cursor;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * limit is passed as text, for example "1" from getLastNoteId.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            return _dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (SQLiteException e) {
            Logger.e("DatabaseManager", e.getMessage());
            return null;
        }
    }
}
