/*
 * The notes, read and written through DbAgent on one background thread, in the order asked (a note
 * marked pro, an UPDATE whose trigger clears its translations, before the translation saved after
 * it), and handed back on the main thread. observeChanges turns DbAgent's change callbacks into DataAction events: 0 a note was
 * saved, 1 a note was deleted, 3 its translations were saved.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Each query is a cold Single or Completable. Nothing touches the database until something
 * subscribes, and every new subscription runs the work again.
 */
public final class NoteRepository {
    private final SchedulerProvider schedulers;
    /**
     * A hot stream of change events. PublishSubject does not replay, so events sent while nobody
     * is subscribed are lost.
     */
    private final PublishSubject<DataAction> changes = PublishSubject.create();
    /**
     * A single listener instance, so stopObservingChanges removes exactly the listener that
     * observeChanges added.
     */
    private final TextChangeListener listener = new TextChangeListener() {
        @Override
        public void onTextSaved(long textId) {
            changes.onNext(new DataAction(0, textId));
        }

        @Override
        public void onTextDeleted(long textId) {
            changes.onNext(new DataAction(1, textId));
        }

        @Override
        public void onTranslationsSaved(long textId) {
            changes.onNext(new DataAction(3, textId));
        }
    };

    public NoteRepository(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    /**
     * Fetched on every call instead of being kept in a field.
     */
    private DbAgent db() {
        return DbAgent.getInstance();
    }

    private <T> Single<T> onSchedulers(Single<T> single) {
        // Schedulers.single() is one shared thread, so database work from all these calls runs one
        // item at a time, in subscription order. Results are delivered on the main thread.
        return single.subscribeOn(Schedulers.single()).observeOn(schedulers.mainThread());
    }

    private Completable onSchedulers(Completable completable) {
        return completable.subscribeOn(Schedulers.single()).observeOn(schedulers.mainThread());
    }

    public Single<LanguageSelection> requestNoteSingle(long id) {
        return onSchedulers(Single.fromCallable(() -> {
            // The cursor is closed in the finally block, even when the mapping throws.
            Cursor cursor = db().queryTextById(id);
            try {
                // If no row has this id, the reads in toNote throw, and the Single ends with that
                // error.
                cursor.moveToFirst();
                return toNote(cursor);
            } finally {
                cursor.close();
            }
        }));
    }

    public Single<List<LanguageSelection>> getAllNotes() {
        return onSchedulers(Single.fromCallable(() -> {
            List<LanguageSelection> notes = new ArrayList<>();
            Cursor cursor = db().queryAllTexts();
            try {
                // moveToNext starts before the first row, so an empty table gives an empty list,
                // not an error.
                while (cursor.moveToNext()) {
                    notes.add(toNote(cursor));
                }
            } finally {
                cursor.close();
            }
            return notes;
        }));
    }

    public Single<HashMap<LanguageSelection.LanguagePair, TranslationData>> getTranslations(long id) {
        return onSchedulers(Single.fromCallable(() -> db().loadTranslations(id)));
    }

    public Single<Long> countNotes() {
        return onSchedulers(Single.fromCallable(() -> db().getLastTextId()));
    }

    public Single<Long> saveNote(LanguageSelection note) {
        return onSchedulers(Single.fromCallable(() -> db().saveText(note)));
    }

    public Single<Long> addNote(LanguageSelection note) {
        return onSchedulers(Single.fromCallable(() -> db().saveText(note)));
    }

    public Completable deleteNote(LanguageSelection note) {
        return onSchedulers(Completable.fromAction(() -> db().saveText(note)));
    }

    public Completable removeNote(LanguageSelection note) {
        return onSchedulers(Completable.fromAction(() -> db().saveTranslations(note)));
    }

    public Completable deleteNoteById(long id) {
        return onSchedulers(Completable.fromAction(() -> db().deleteText(id)));
    }

    public Completable clearNoteTranslations(long id) {
        return onSchedulers(Completable.fromAction(() -> db().markAsPro(id)));
    }

    /**
     * Each call adds the listener to DbAgent again, and stopObservingChanges takes it off.
     * subscribeOn does not change the thread a subject emits on: events arrive on the thread of
     * DbAgent's callback and are then moved to the main thread.
     */
    public Observable<DataAction> observeChanges() {
        db().addObserver(listener);
        return changes.share().subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());
    }

    public void stopObservingChanges() {
        db().removeObserver(listener);
    }

    /**
     * Maps the row the cursor is on now, so the caller has to position the cursor first.
     */
    private LanguageSelection toNote(Cursor cursor) {
        LanguageSelection note = new LanguageSelection(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("txt")),
                new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
        // Only an is_pro value of 1 marks the note as pinned; 0 or any other value leaves it
        // unpinned.
        note.setPinned(cursor.getInt(cursor.getColumnIndexOrThrow("is_pro")) == 1);
        String source = cursor.getString(cursor.getColumnIndexOrThrow("lastSourceLanguage"));
        String target = cursor.getString(cursor.getColumnIndexOrThrow("lastTargetLanguage"));
        // The language pair and the stored translations are loaded only when both columns hold
        // text. TextUtils.isEmpty treats null as empty, so a note with either column null or empty
        // gets no pair and no translations.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(target)) {
            note.setLanguagePair(new LanguageSelection.LanguagePair(
                    TextGrabberLanguage.getValue(source, LanguageConstants.defaultLanguage),
                    TextGrabberLanguage.getValue(target, LanguageConstants.defaultTargetLanguage)));
            // This load runs inside the query on the same background thread, so getAllNotes makes
            // one such call for every note that has both languages.
            note.putTranslations(db().loadTranslations(note.getId()));
        }
        return note;
    }
}
