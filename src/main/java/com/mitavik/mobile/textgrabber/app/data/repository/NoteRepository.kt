/*
 * Wraps the shared DatabaseManager in RxJava types so callers can read, add, update, unlock and
 * delete notes away from the UI thread. Each request puts its database call inside fromCallable or
 * fromRunnable, so nothing touches the database until a subscriber arrives; the call then runs on
 * the io scheduler and its result is delivered on the ui scheduler. convertToNotes and
 * convertToNote turn cursor rows into Note objects, and convertToNote also loads the note's stored
 * translations. Database change callbacks reach an inner observer, which pushes DataAction events
 * into a PublishSubject that observeChangesNote exposes. dispose unregisters that observer.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import android.database.Cursor
import android.text.TextUtils
import com.mitavik.mobile.textgrabber.app.data.database.DataAction
import com.mitavik.mobile.textgrabber.app.data.database.DatabaseManager
import com.mitavik.mobile.textgrabber.app.data.database.NoteObserver
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject

class NoteRepository @Inject constructor(private val schedulers: SchedulerProvider) {

    /**
     * A subscriber only receives events emitted after it attaches; earlier events are neither
     * buffered nor replayed.
     */
    private val contentSubject = PublishSubject.create<DataAction>()
    /**
     * Holds the observer this repository currently has registered with the database manager, so
     * that a later call can replace it or unregister it.
     */
    private var noteObserverImpl: NoteObserverImpl? = null

    fun requestNoteSingle(id: Long): Single<Note> {
        return Single.fromCallable { dbManager.getNote(id) }
                .map {
                    // use closes the cursor after conversion, even when conversion throws. Only
                    // the first row is read.
                    it.use { cursor ->
                        cursor.moveToFirst()
                        convertToNote(cursor)
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun getLastNoteIdSingle(): Single<Long> {
        return Single.fromCallable { dbManager.getLastNoteId() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun removeNote(id: Long): Completable {
        return Completable.fromCallable {
            dbManager.deleteNote(id)
        }.subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun requestNotesList(): Single<List<Note>> {
        // The cursor returned by dbManager.notes is closed inside convertToNotes.
        return Single.fromCallable { dbManager.notes }
                .map { convertToNotes(it) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun requestTranslatedText(noteId: Long): Single<HashMap<Note.LanguagePair, TranslationData>> {
        return Single.fromCallable { dbManager.getTranslatedText(noteId) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun updateOriginalText(note: Note): Completable {
        return Completable.fromRunnable { dbManager.updateText(note) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun updateTranslateText(note: Note): Completable {
        return Completable.fromRunnable { dbManager.updateTranslations(note) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun updateDirectionNote(note: Note): Single<Long> {
        // Emits the Long returned by addOrUpdate. addNewNote calls the same method.
        return Single.fromCallable { dbManager.addOrUpdate(note) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun addNewNote(note: Note): Single<Long> {
        return Single.fromCallable { dbManager.addOrUpdate(note) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun observeChangesNote(): Observable<DataAction> {
        // The previous observer is unregistered before the new one is registered, so at most one
        // observer from this repository is attached and repeated calls do not send each event
        // twice.
        noteObserverImpl?.let { dbManager.unregisterNoteObserver(it) }
        noteObserverImpl = NoteObserverImpl()
        dbManager.registerNoteObserver(noteObserverImpl!!)
        return contentSubject
                .share()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }


    fun unlockNote(id: Long): Completable {
        return Completable.fromRunnable { dbManager.unlockedNote(id) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    private fun convertToNotes(cursor: Cursor): List<Note> {
        val list = mutableListOf<Note>()
        // An empty cursor skips the loop, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                list += convertToNote(cursor)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list.toList()
    }

    private fun convertToNote(cursor: Cursor): Note {
        val text = cursor.getString(cursor.getColumnIndexOrThrow("txt"))
        // The _id column is read as an Int and widened to Long for the Note constructor and the
        // translation lookup.
        val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
        val time = Date(cursor.getLong(cursor.getColumnIndexOrThrow("time")))
        val note = Note(id.toLong(), text, time)
        val sourceCode = cursor.getString(cursor.getColumnIndexOrThrow("lastSourceLanguage"))
        val targetCode = cursor.getString(cursor.getColumnIndexOrThrow("lastTargetLanguage"))
        val isPro = cursor.getInt(cursor.getColumnIndexOrThrow("is_pro"))
        // Only a stored value of 1 sets isUnlocked; 0 or any other value leaves it false.
        note.isUnlocked = (isPro == 1)
        // Direction and translations are set only when both language codes are non-empty.
        // Otherwise the note keeps the values the Note constructor gave them.
        if (!TextUtils.isEmpty(sourceCode) && !TextUtils.isEmpty(targetCode)) {
            // Each code is resolved through TextGrabberLanguage.getValue, which is passed the
            // matching default from LanguageUtils.
            val lastSourceLang = TextGrabberLanguage.getValue(sourceCode, LanguageUtils.DEFAULT_SOURCE_LANGUAGE)
            val targetSourceLang = TextGrabberLanguage.getValue(targetCode, LanguageUtils.DEFAULT_TARGET_LANGUAGE)
            val langPair = Note.LanguagePair(lastSourceLang, targetSourceLang)
            note.lastDirection = langPair
            // This second query runs on the caller's thread. When convertToNote is reached through
            // the Single requests, that thread is the io scheduler.
            note.textTranslations = dbManager.getTranslatedText(id.toLong())
        }
        return note
    }

    fun dispose() {
        // Returns at once if observeChangesNote was never called.
        noteObserverImpl ?: return
        dbManager.unregisterNoteObserver(noteObserverImpl!!)
    }

    inner class NoteObserverImpl : NoteObserver {
        override fun updateNote(id: Long) {
            contentSubject.onNext(DataAction(UPDATE_NOTE, id))
        }

        override fun deleteNote(id: Long) {
            contentSubject.onNext(DataAction(REMOVE_NOTE, id))
        }

        override fun deleteAllNotes() {
            // No single note is involved in this event, so -1 is sent as the id.
            contentSubject.onNext(DataAction(REMOVE_NOTES, -1))
        }

        override fun updateTranslation(id: Long) {
            contentSubject.onNext(DataAction(UPDATE_TRANSLATE, id))
        }
    }

    companion object {
        /**
         * One DatabaseManager shared by every repository instance, fetched when the companion
         * object is initialised.
         */
        internal val dbManager: DatabaseManager = DatabaseManager.getInstance()
        private const val TAG = "NoteRepository"
        /**
         * Action codes carried in each DataAction, one for each NoteObserver callback.
         */
        const val UPDATE_NOTE = 0
        const val REMOVE_NOTE = 1
        const val REMOVE_NOTES = 2
        const val UPDATE_TRANSLATE = 3
    }

}
