/*
 * Forwards note operations to NoteRepository and returns its Rx types unchanged, keyed by note id
 * or by a LanguageSelection. What each method does is set by the repository call it makes, not by
 * its own name. For example, archiveNote calls clearNoteTranslations, updateTranslatedTexts calls
 * removeNote, updateOriginalText calls deleteNote, updateDirection calls saveNote and
 * requestSingleNoteId calls countNotes.
 */
package unnamed;

import java.util.HashMap;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class NoteInteractor {
    private final NoteRepository noteRepository;

    public final Completable removeNote(long id) {
        return noteRepository.deleteNoteById(id);
    }

    public final Single<HashMap<LanguageSelection.LanguagePair, TranslationData>> requestTranslations(long id) {
        return noteRepository.getTranslations(id);
    }

    public final Completable archiveNote(long id) {
        return noteRepository.clearNoteTranslations(id);
    }

    public final Single<LanguageSelection> requestNote(long id) {
        Single<LanguageSelection> single = noteRepository.requestNoteSingle(id);
        // Throws at once if the repository returns null instead of a Single.
        Intrinsics.checkExpressionValueIsNotNull(single, "noteRepository.requestNoteSingle(id)");
        return single;
    }

    public final Completable updateTranslatedTexts(LanguageSelection note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        return noteRepository.removeNote(note);
    }

    public final Completable updateOriginalText(LanguageSelection note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        return noteRepository.deleteNote(note);
    }

    public final Single<Long> updateDirection(LanguageSelection note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        return noteRepository.saveNote(note);
    }

    public final Single<Long> duplicateNote(LanguageSelection note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        return noteRepository.addNote(note);
    }

    public final Single<Long> requestSingleNoteId() {
        return noteRepository.countNotes();
    }

    public final Observable<DataAction> observeChanges() {
        return noteRepository.observeChanges();
    }

    /**
     * Only stops the repository's change observation; no notes are deleted.
     */
    public final void clearNotes() {
        noteRepository.stopObservingChanges();
    }

    /**
     * A null repository is rejected here, so no method below checks it again.
     */
    public NoteInteractor(NoteRepository noteRepository) {
        Intrinsics.checkParameterIsNotNull(noteRepository, "noteRepository");
        this.noteRepository = noteRepository;
    }
}
