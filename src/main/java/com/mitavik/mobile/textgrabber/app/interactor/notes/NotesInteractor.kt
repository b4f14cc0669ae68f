/*
 * Works on groups of notes: reads the note list through NoteRepository, filters it by id, saves
 * batches and merges several notes into one. addNotes and mergeNotes write through the
 * DatabaseManager singleton directly rather than through the repository. mergeNotes reads the
 * list, joins the chosen notes' texts and translations in the order of the given ids, deletes the
 * originals, saves the merged note, then starts a separate subscription that stores its
 * translations. Nothing runs until the returned stream is subscribed.
 */
package com.mitavik.mobile.textgrabber.app.interactor.notes

import com.mitavik.mobile.textgrabber.app.data.database.DatabaseManager
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.rx.AppSchedulers
import com.mitavik.mobile.textgrabber.app.util.Logger
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap
import javax.inject.Inject

class NotesInteractor @Inject constructor(
    private val noteRepository: NoteRepository
) {

    fun getNotesSingle(): Single<List<Note>> {
        return noteRepository.requestNotesList()
    }

    /**
     * The result keeps the repository's list order, not noteIds order: notes [1,2,3] with ids
     * [3,1] give [1,3]. Ids with no note are skipped, and an id listed twice adds its note twice.
     */
    fun getNotesSingle(noteIds: List<Long>): Single<List<Note>> {
        return noteRepository.requestNotesList()
            .map { notes ->
                val ens = mutableListOf<Note>()
                notes.forEach {
                    noteIds.forEach { id ->
                        if (it.id == id) {
                            ens.add(it)
                        }
                    }
                }

                return@map ens
            }

    }

    /**
     * The loop runs on the io scheduler and emits one Unit on the ui scheduler; if addOrUpdate
     * throws, the loop stops, notes saved before it stay saved, and the subscriber gets the error.
     */
    fun addNotes(notes: List<Note>): Observable<Unit> {
        return Observable.fromCallable<Unit> {
            notes.forEach { DatabaseManager.getInstance().addOrUpdate(it) }
        }
            .subscribeOn(AppSchedulers().io())
            .observeOn(AppSchedulers().ui())
    }

    fun observeChangesNote() = noteRepository.observeChangesNote()

    fun requestNote(id: Long): Single<Note> {
        return noteRepository.requestNoteSingle(id)
    }

    companion object {
        private const val TAG = "NotesInteractor"
    }

    // Joins the selected notes and their translations into one new note and deletes the originals
    fun mergeNotes(ids: List<Long>) = noteRepository.requestNotesList()
        .map { notes ->
            val ens = mutableListOf<Note>()
            // The order of ids sets the merge order; a repeated id adds the same note again, so
            // its text is joined twice.
            ids.forEach {id ->
                notes.filter { n -> n.id == id }.forEach { ens.add(it) }
            }

            val note = Note.createNoteForFirstSave("")
            // first() throws NoSuchElementException when no id matches a note, so the returned
            // Single fails with that error.
            note.lastDirection = ens.first().lastDirection

            val data = DatabaseManager.getInstance()
                .getTranslatedText(ens.first().id)
            // The first note's translation map is the base; only the key for the merged note's
            // lastDirection is replaced later, so its other language pairs carry over.
            val translations: HashMap<Note.LanguagePair, TranslationData> = data

            var translatedNote = ""
            ens.forEach {
                // The merged note is unlocked if any source note is.
                if (it.isUnlocked) note.isUnlocked = true
                // The separator goes only between parts: texts "A" and "B" become "A", separator,
                // "B".
                note.text = "${note.text}${if (note.text.toString().isNotEmpty()) separator else ""}${it.text}"
                val trans = DatabaseManager.getInstance().getTranslatedText(it.id)
                if (trans.isNotEmpty()) {
                    val currentTranslations = DatabaseManager.getInstance().getTranslatedText(it.id)
                    // Each note's translation is looked up by that note's own lastDirection, but
                    // the joined result is stored under the first note's direction; notes without
                    // one add nothing and no separator.
                    val translatedText = currentTranslations[it.lastDirection]
                    val tt = translatedText?.text
                    if (tt != null) translatedNote =
                        "$translatedNote${if (translatedNote.isNotEmpty()) separator else ""}$tt"
                }
                // Each source note is deleted as it is processed, before the merged note is saved
                // below.
                DatabaseManager.getInstance().deleteNote(it.id)
            }

            // textTranslations is set only when at least one source translation was found.
            if (translatedNote.isNotEmpty()) {
                val translationData = TranslationData(text = translatedNote)
                translations[note.lastDirection] = translationData
                note.textTranslations = translations
            }


            val id = DatabaseManager.getInstance().addOrUpdate(note)


            // This subscription is neither awaited nor kept; errors only reach handleError, so the
            // outer Single still emits the new id.
            noteRepository.requestNoteSingle(id)
                .subscribe({ note ->
                    note.textTranslations = translations
                    DatabaseManager.getInstance().updateTranslations(note)
                }, { error -> handleError(error) })



            return@map id
        }

    /**
     * Logs the error message under TAG.
     */
    internal fun handleError(error: Throwable) {
        Logger.e(TAG, "NotesInteractor: ${error.message}")
    }

    /**
     * Two platform line separators, read again on each access, e.g. "\n\n" where the separator is
     * "\n".
     */
    private val separator: String
        get() = "" + System.getProperty("line.separator") + System.getProperty("line.separator")

    /**
     * Forwards to the repository's dispose.
     */
    fun dispose() {
        noteRepository.dispose()
    }
}
