package com.mitavik.mobile.textgrabber.app.interactor

import com.mitavik.mobile.textgrabber.app.data.database.DatabaseManager
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.provider.AppSchedulers
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.Observable

import java.util.Date

class NotesInteractor(private val noteRepository: NoteRepository) {


    /**
     * Get a note from DB by id
     *
     * @return the note instance
     */
    fun getNote(id: Long): Observable<Note> {
        return noteRepository.getNote(id)
    }

    /**
     * Get note list from DB
     *
     * @return the list of notes
     */
    fun getNotes(): Observable<MutableList<Note>> {
        return noteRepository.getNotesList()
    }

    /**
     * Get translations of a note by its id
     *
     * @param noteId id of the note
     * @return the list of translations for chosen note
     */
    fun getTranslatedText(noteId: Long): Observable<HashMap<Note.LanguagePair, TranslationData>> {
        return noteRepository.getTranslatedText(noteId)
    }

    /**
     * Retrieve note list by notes ids
     *
     * @param noteIds list of note ids
     * @return the filtered list of notes or an empty list, if no notes with such ids exist
     */
    fun getNotes(noteIds: MutableList<Long>): Observable<MutableList<Note>> {
        return noteRepository.getNotesList().map { allNotes ->
            val temp = ArrayList<Note>()
            allNotes.forEach { note ->
                noteIds.forEach { id ->
                    if (note.id == id) temp.add(note)
                }
            }

            temp
        }

    }

    /**
     * Merge notes' texts and delete duplicates by their ids
     *
     * @param ids ids list used to choose notes to merge
     * @return the id of the merged note
     */
    fun mergeNotes(ids: MutableList<Long>): Observable<Long> {

        return noteRepository.getNotesList().map { allNotes ->
            //Collapse all texts from notes with such ids into one string
            val separator = System.getProperty("line.separator") +
                    System.getProperty("line.separator")
            val selectedNotes = ArrayList<Note>()

            //Select all notes with such ids
            ids.forEach { noteId ->
                allNotes.filter { it.id == noteId }
                        .forEach { selectedNotes.add(it) }
            }

            //Make merged note
            val mergedNote = Note(Int.MIN_VALUE, "", Date())
            mergedNote.lastDirection =
                    selectedNotes.first().lastDirection //Set translation direction of the first note

            //Collapse all texts from notes with such ids into one string
            val translatedMap: MutableMap<Note.LanguagePair, TranslationData> = DatabaseManager.getInstance()
                    .getTranslatedText(selectedNotes.first().id)
            var mergedTranslation = ""
            selectedNotes.forEach {
                mergedNote.text = mergedNote.text.toString() +
                        (if (mergedNote.text.toString().isNotEmpty()) separator
                        else "") + it.text.toString()

                val translatedPair = DatabaseManager.getInstance().getTranslatedText(it.id)
                if (translatedPair.size > 0) {
                    DatabaseManager.getInstance().getTranslatedText(it.id)[it.lastDirection]?.text?.let {
                        mergedTranslation = mergedTranslation +
                                (if (mergedTranslation.isNotEmpty()) separator
                                else "") + it
                    }
                }

                DatabaseManager.getInstance().deleteNote(it.id)
            }

            if (mergedTranslation.isNotEmpty()) {
                translatedMap[mergedNote.lastDirection] = TranslationData(mergedTranslation)
                mergedNote.textTranslations = translatedMap
            }

            val noteID = DatabaseManager.getInstance().addOrUpdate(mergedNote)

            getNote(noteID).subscribe({
                it.textTranslations = translatedMap
                DatabaseManager.getInstance().updateTranslations(it)
            }, {
                Logger.d("TAG", it.toString())
            })

            noteID
        }

    }

    /**
     * Add specified note list to DB. If note already exists, it will be updated
     *
     * @param notes the list of notes
     */
    fun addNotes(notes: List<Note>): Observable<Unit> {
        return Observable.fromCallable<Unit> {
            for (i in notes) {
                DatabaseManager.getInstance().addOrUpdate(i)
            }
        }
                .subscribeOn(AppSchedulers().io())
                .observeOn(AppSchedulers().ui())
    }

}
