/*
 * Singleton access to the saved-texts database, where init must run before getInstance or
 * getInstance throws. saveText writes a text row and its translation rows in one transaction. It
 * then notifies both the ContentObservable observers and a separate list of TextChangeListener
 * objects, and deleteText notifies the same two groups. Read helpers return a Cursor that the
 * caller must close, or null when SQLite throws. The first text saved, with row id 1, also
 * triggers an analytics call through the root Toothpick scope.
 */
package unnamed;

import toothpick.Toothpick;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObservable;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

public class DbAgent extends ContentObservable {
    /**
     * Replaced on every init; init and the static synchronized getInstance share the class lock.
     */
    private static DbAgent instance;
    private final DatabaseHelper databaseHelper;
    /**
     * Per-text listeners, kept apart from the ContentObservable observers that notifyChange
     * reaches.
     */
    private final List<TextChangeListener> observers = new ArrayList<>();

    private DbAgent(Context context) {
        this.databaseHelper = new DatabaseHelper(context);
    }

    public static void init(Context context) {
        synchronized (DbAgent.class) {
            instance = new DbAgent(context);
        }
    }

    /**
     * An unsaved text gets no _id, so SQLite assigns one, and it takes the current time; a saved
     * text keeps its id and time, so the replace in saveText overwrites its row. Without a
     * language pair, the two language columns are left out and the replace stores NULL in them.
     */
    private ContentValues toContentValues(LanguageSelection text) {
        ContentValues values = new ContentValues();
        if (text.isUnsaved()) {
            values.put("time", Long.valueOf(new Date().getTime()));
        } else {
            values.put("_id", Long.valueOf(text.getId()));
            values.put("time", Long.valueOf(text.getTime().getTime()));
        }
        values.put("txt", text.getText().toString());
        values.put("is_pro", Integer.valueOf(text.isPinned() ? 1 : 0));
        LanguageSelection.LanguagePair languagePair = text.getLanguagePair();
        if (languagePair != null) {
            values.put("lastSourceLanguage", languagePair.source.name());
            values.put("lastTargetLanguage", languagePair.target.name());
        }
        return values;
    }

    /**
     * Nothing is created lazily here because only init has a Context; calling this before init
     * throws NullPointerException.
     */
    public static synchronized DbAgent getInstance() {
        if (instance == null) {
            throw new NullPointerException("DbAgent not initialized");
        }
        return instance;
    }

    /**
     * Reads isFirstNewItem from the root-scope CommonPreferences. saveText checks it before
     * tracking the first-item event, and refreshProSubscription then calls markFirstNewItemShown.
     */
    private boolean hasProSubscription() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(CommonPreferences.class).isFirstNewItem();
    }

    private void refreshProSubscription() {
        Toothpick.openScope("ROOT_SCOPE").getInstance(CommonPreferences.class).markFirstNewItemShown();
    }

    /**
     * Linear equals scan; a listener that is already present is not added again.
     */
    public void addObserver(TextChangeListener listener) {
        boolean found = false;
        Iterator<TextChangeListener> iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(listener)) {
                found = true;
                break;
            }
        }
        if (!found) {
            this.observers.add(listener);
        }
    }

    /**
     * Negative ids, such as the -1 that getLastTextId returns for an empty table, are skipped.
     * Listeners hear only when a row was really deleted, and its translation rows go with it
     * through the foreign key cascade.
     */
    public void deleteText(long textId) {
        if (textId < 0L) {
            return;
        }
        String[] whereArgs = new String[1];
        whereArgs[0] = String.valueOf(textId);
        if (this.databaseHelper.getWritableDatabase().delete("TextTable", "_id = ?", whereArgs) > 0) {
            notifyTextRemoved(textId);
            notifyChange(true);
        }
    }

    public void insertText(LanguageSelection text) {
        saveText(text);
    }

    /**
     * Returns an empty map when the text has no translation rows. Stored language names are turned
     * back into languages by TextGrabberLanguage.getValue, with the default source and target
     * languages as fallbacks. The cursor is closed in finally even if reading throws.
     */
    public HashMap<LanguageSelection.LanguagePair, TranslationData> loadTranslations(long textId) {
        HashMap<LanguageSelection.LanguagePair, TranslationData> translations = new HashMap<>();
        String[] columns = new String[4];
        columns[0] = "textId";
        columns[1] = "sourceLanguage";
        columns[2] = "targetLanguage";
        columns[3] = "txt";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = String.valueOf(textId);
        Cursor cursor = null;
        try {
            cursor = this.databaseHelper.getReadableDatabase().query("TranslateTable", columns, "textId = ?", selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("sourceLanguage"));
                TextGrabberLanguage source = TextGrabberLanguage.getValue(name, LanguageConstants.defaultLanguage);
                name = cursor.getString(cursor.getColumnIndex("targetLanguage"));
                TextGrabberLanguage target = TextGrabberLanguage.getValue(name, LanguageConstants.defaultTargetLanguage);
                LanguageSelection.LanguagePair languagePair = new LanguageSelection.LanguagePair(source, target);
                translations.put(languagePair, new TranslationData(cursor.getString(cursor.getColumnIndex("txt"))));
            }
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        return translations;
    }

    /**
     * This is an update rather than a replace, so only is_pro changes and no listener is told. The
     * update trigger on TextTable also deletes every translation of that text, and an unknown id
     * changes nothing.
     */
    public void markAsPro(long textId) {
        ContentValues values = new ContentValues();
        values.put("is_pro", Integer.valueOf(1));
        this.databaseHelper.getWritableDatabase().update("TextTable", values, "_id = ?", new String[]{String.valueOf(textId)});
    }

    /**
     * Calls onTranslationsSaved on each listener with the text id; saveTranslations uses it after
     * writing its rows.
     */
    public void notifyTextDeleted(long textId) {
        for (TextChangeListener listener : this.observers) {
            listener.onTranslationsSaved(textId);
        }
    }

    /**
     * Empty or null text is rejected before anything is written. The id returned by replace is set
     * on the text, so saveTranslations uses it as textId. A result of -1 means the replace failed:
     * the text keeps its old id, and -1 is what listeners and the caller receive. Listeners run
     * inside the transaction, before endTransaction commits.
     */
    public long saveText(LanguageSelection text)
            throws NullPointerException, SQLiteException {
        if (TextUtils.isEmpty(text.getText())) {
            throw new NullPointerException("text is null");
        }
        ContentValues values = toContentValues(text);
        // SQLiteOpenHelper hands back the same open database on each getWritableDatabase call, so
        // the begin, the writes and the end all use one connection.
        getWritableDatabase().beginTransaction();
        long rowId;
        try {
            rowId = getWritableDatabase().replace("TextTable", null, values);
            if (rowId != -1L) {
                text.setId(rowId);
            }
            // Runs inside the transaction, so an exception from a translation write rolls back the
            // text row too.
            saveTranslations(text);
            getWritableDatabase().setTransactionSuccessful();
            notifyChange(true);
            notifyTextSaved(rowId);
        } finally {
            getWritableDatabase().endTransaction();
        }
        // The very first saved text gets row id 1
        if ((rowId == 1L) && (hasProSubscription())) {
            // Reached only when the try block finished without an exception, which is after the
            // commit.
            Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class).trackFirstItemAdded();
            refreshProSubscription();
        }
        return rowId;
    }

    public void notifyTextRemoved(long textId) {
        for (TextChangeListener listener : this.observers) {
            listener.onTextDeleted(textId);
        }
    }

    /**
     * Returns null on SQLite errors without logging, unlike the limit variant below, which logs
     * under the DatabaseManager tag.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            Cursor cursor = this.databaseHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            return cursor;
        } catch (SQLiteException e) {
        }
        return null;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            Cursor cursor = this.databaseHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            return cursor;
        } catch (SQLiteException e) {
            Logger.error("DatabaseManager", e.getMessage());
        }
        return null;
    }

    /**
     * Stops right after removing, so the for-each iterator never steps over the changed list.
     */
    public void removeObserver(TextChangeListener listener) {
        for (TextChangeListener observer : this.observers) {
            if (observer.equals(listener)) {
                this.observers.remove(listener);
                break;
            }
        }
    }

    /**
     * One replace per entry, so the UNIQUE constraint on textId, source and target makes a
     * repeated pair overwrite the earlier translation. It reads text.getId(), so saveText must set
     * the new id first. A null text, or a null or empty map, writes nothing and tells no one.
     */
    public void saveTranslations(LanguageSelection text) {
        if (text == null) {
            return;
        }
        HashMap<LanguageSelection.LanguagePair, TranslationData> translations = text.getTranslations();
        if ((translations != null) && (translations.size() > 0)) {
            for (Map.Entry<LanguageSelection.LanguagePair, TranslationData> entry : translations.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("textId", Long.valueOf(text.getId()));
                LanguageSelection.LanguagePair languagePair = entry.getKey();
                values.put("sourceLanguage", languagePair.source.name());
                values.put("targetLanguage", languagePair.target.name());
                values.put("txt", entry.getValue().getText());
                this.databaseHelper.getWritableDatabase().replace("TranslateTable", null, values);
            }
            notifyTextDeleted(text.getId());
        }
    }

    public void notifyTextSaved(long textId) {
        for (TextChangeListener listener : this.observers) {
            listener.onTextSaved(textId);
        }
    }

    public Cursor queryAllTexts() {
        String[] columns = new String[6];
        columns[0] = "_id";
        columns[1] = "time";
        columns[2] = "txt";
        columns[3] = "is_pro";
        columns[4] = "lastSourceLanguage";
        columns[5] = "lastTargetLanguage";
        return query("TextTable", columns, null, null, null, null, "time DESC");
    }

    /**
     * A null id becomes the string null through String.valueOf and matches no row.
     */
    public Cursor queryTextById(Long text) {
        String[] columns = new String[6];
        columns[0] = "_id";
        columns[1] = "time";
        columns[2] = "txt";
        columns[3] = "is_pro";
        columns[4] = "lastSourceLanguage";
        columns[5] = "lastTargetLanguage";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = String.valueOf(text);
        return query("TextTable", columns, "_id == ?", selectionArgs, null, null, "time DESC");
    }

    /**
     * Finds the highest _id by descending order with limit 1, so the loop runs at most once; an
     * empty table gives -1.
     */
    public long getLastTextId() {
        (new String[1])[0] = "_id";
        Cursor cursor = this.query("TextTable", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, "_id DESC", "1");
        long result;
        if (cursor.moveToFirst()) {
            do {
                result = (long) cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            } while (cursor.moveToNext());

            cursor.close();
            return result;
        } else {
            cursor.close();
            return -1L;
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        return this.databaseHelper.getWritableDatabase();
    }
}
