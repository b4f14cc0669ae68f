/*
 * Wraps a NoteRepository and passes each single-note operation straight through to it, returning
 * the repository's own RxJava Single, Completable or Observable unchanged. It keeps no state and
 * adds no threading, so the caller subscribes and picks schedulers. The work happens only when the
 * returned stream is subscribed.
 */
package com.mitavik.mobile.textgrabber.app.interactor.note

import com.mitavik.mobile.textgrabber.app.data.database.DataAction
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap
import javax.inject.Inject

class NoteInteractor @Inject constructor(
    private val noteRepository: NoteRepository
) {
    fun requestNote(id: Long): Single<Note> {
        return noteRepository.requestNoteSingle(id)
    }

    fun getLastNoteIdSingle(): Single<Long> {
        return noteRepository.lastNoteIdSingle
    }

    fun requestTranslatedText(noteId: Long): Single<HashMap<Note.LanguagePair, TranslationData>> {
        return noteRepository.requestTranslatedText(noteId)
    }

    fun updateOriginalText(note: Note): Completable {
        return noteRepository.updateOriginalText(note)
    }

    fun updateTranslateText(note: Note): Completable {
        return noteRepository.updateTranslateText(note)
    }

    fun updateDirection(note: Note): Single<Long> {
        return noteRepository.updateDirectionNote(note)
    }


    /**
     * Despite its name, this always calls the repository's addNewNote; the Long it emits is
     * whatever id that call produces.
     */
    fun addOrUpdateNote(note: Note): Single<Long> {
        return noteRepository.addNewNote(note)
    }

    fun removeNote(id: Long): Completable{
        return noteRepository.removeNote(id)
    }

    fun observeChangesNote(): Observable<DataAction> {
        return noteRepository.observeChangesNote()
    }

    fun unlockNote(id: Long): Completable {
        return noteRepository.unlockNote(id)
    }

    /**
     * Forwards to the repository's dispose, so call it only when this interactor's streams are no
     * longer needed.
     */
    fun dispose() {
        noteRepository.dispose()
    }
}
