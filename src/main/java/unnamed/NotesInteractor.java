/*
 * Works on lists of notes. It filters all notes by id, saves many notes on the io scheduler, and
 * merges chosen notes into one new note. The merge reads every note from the repository, then uses
 * DbAgent directly to join the texts and base translations, delete the source notes and save the
 * merged note. It then reloads the merged note through the repository to attach the gathered
 * translation map. Errors from that last step go to handleError, which only logs them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Holds only the repository and scheduler provider; no state changes between calls.
 */
public final class NotesInteractor {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    private final NoteRepository noteRepository;
    private final SchedulerProvider schedulerProvider;

    /**
     * Static bridges that let the anonymous and nested classes reach private members and the
     * repository field.
     */
    public static final String access$getSeparator(NotesInteractor $this) {
        return $this.getSeparator();
    }

    public static final void access$handleError(NotesInteractor $this, Throwable error) {
        $this.handleError(error);
    }

    public static final NoteRepository access$getNoteRepository(NotesInteractor $this) {
        return $this.noteRepository;
    }

    public final Single<LanguageSelection> requestNote(long id) {
        Single<LanguageSelection> single = noteRepository.requestNoteSingle(id);
        Intrinsics.checkExpressionValueIsNotNull(single, "noteRepository.requestNoteSingle(id)");
        return single;
    }

    /**
     * The outer loop walks the repository's list, so results follow repository order, not the
     * order of noteIds. For ids [7, 3] and notes stored as 3, 5, 7, the result is [note 3, note
     * 7]. An id listed twice adds its note twice, and an unknown id adds nothing.
     */
    public final Single<List<LanguageSelection>> requestNotes(final List<Long> noteIds) {
        Intrinsics.checkParameterIsNotNull(noteIds, "noteIds");
        Single single = noteRepository.getAllNotes()
                .map((Function) new Function() {
                    @Override
                    public Object apply(Object o) {
                        return filterByIds((List) o);
                    }

                    public final List filterByIds(List allNotes) {
                        Intrinsics.checkParameterIsNotNull(allNotes, "allNotes");
                        List<LanguageSelection> destination = (List) new ArrayList();
                        Iterator iteratorOfList = allNotes.iterator();
                        while (true) {
                            if (iteratorOfList.hasNext()) {
                                LanguageSelection note = (LanguageSelection) iteratorOfList.next();
                                Iterator iteratorOfIds = ((List) noteIds).iterator();
                                while (true) {
                                    if (iteratorOfIds.hasNext()) {
                                        long id = ((Number) iteratorOfIds.next()).longValue();
                                        if (note.getId() == id) {
                                            destination.add(note);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        return destination;
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(single, "noteRepository.requestNo…emp\n                    }");
        return single;
    }

    public final Observable<Unit> saveAllNotes(final List<? extends LanguageSelection> notes) {
        Intrinsics.checkParameterIsNotNull(notes, "notes");

        // fromCallable defers the work to subscription time. Each subscription saves every note in
        // list order on the io scheduler, then emits one Unit on the main thread, and the first
        // failing save ends it with an error.
        Observable<Unit> observable = Observable.fromCallable(new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        Iterator iterator = notes.iterator();
                        while (iterator.hasNext()) {
                            DbAgent.getInstance().saveText((LanguageSelection) iterator.next());
                        }
                        return Unit.INSTANCE;
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(notes.fo…n(schedulerProvider.ui())");
        return observable;
    }

    public final Observable<DataAction> observeNotes() {
        return noteRepository.observeChanges();
    }

    /**
     * Only stops the repository's change observation; no notes are deleted.
     */
    public final void clearNotes() {
        noteRepository.stopObservingChanges();
    }

    /**
     * Two platform line separators, which leave a blank line between joined parts, for example
     * "\n\n" on Android.
     */
    private final String getSeparator() {
        return System.getProperty("line.separator") + System.getProperty("line.separator");
    }

    private final void handleError(Throwable error) {
        Logger.error("NotesInteractor", "NotesInteractor: " + error.getMessage());
    }

    /**
     * Everything inside map runs when the Single is subscribed and emits the merged note's new id.
     * The source notes are deleted inside the loop, before the merged note is saved.
     */
    public final Single<Long> mergeNotes(final List<Long> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");

        Single destination = noteRepository.getAllNotes().map((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return mergeSelected((List) o);
            }

            public final long mergeSelected(List allNotes) {
                Intrinsics.checkParameterIsNotNull(allNotes, "allNotes");
                final List selectedNotes = (List) (new ArrayList());
                Iterator iterator = ((Iterable) ids).iterator();
                while (true) {
                    // The loop alternates two phases: while ids remain, the else branch collects
                    // matching notes, and once they are used up this branch builds and saves the
                    // merged note and returns its id.
                    if (!iterator.hasNext()) {
                        LanguageSelection mergedNote = LanguageSelection.ofText("");
                        Intrinsics.checkExpressionValueIsNotNull(mergedNote, "mergedNote");
                        // The merged note takes the first selected note's language pair and,
                        // below, its translation map. With no matching ids, first throws
                        // NoSuchElementException and the Single fails.
                        mergedNote.setLanguagePair(((LanguageSelection) CollectionsKt.first(selectedNotes)).getLanguagePair());
                        HashMap translationPairs = DbAgent.getInstance().loadTranslations(((LanguageSelection) CollectionsKt.first(selectedNotes)).getId());
                        Intrinsics.checkExpressionValueIsNotNull(translationPairs, "DatabaseManager.getInsta…selectedNotes.first().id)");
                        // The merged note's translations start from the first note's full map;
                        // only one entry is added or replaced below.
                        final Map mergedPairMap = (Map) translationPairs;
                        java.lang.String mergedTranslation = "";
                        Iterator selectedIterator = ((Iterable) selectedNotes).iterator();

                        while (selectedIterator.hasNext()) {
                            final LanguageSelection note = (LanguageSelection) selectedIterator.next();
                            // The merged note is pinned if any source note is pinned.
                            if (note.isPinned()) {
                                mergedNote.setPinned(true);
                            }

                            java.lang.StringBuilder textBuilder = new java.lang.StringBuilder();
                            // A separator goes before each text except when the merged text is
                            // still empty. Notes "A" then "B" give "A\n\nB" on Android.
                            java.lang.String textPrefix = textBuilder.append(mergedNote.getText().toString()).append(mergedNote.getText().toString().length() > 0 ? NotesInteractor.access$getSeparator(NotesInteractor.this) : "").toString();
                            java.lang.String noteText = note.getText().toString();
                            mergedNote.setText((java.lang.CharSequence) (textPrefix + noteText));
                            HashMap translatedPair = DbAgent.getInstance().loadTranslations(note.getId());

                            // Only the translation for each note's own language pair is merged;
                            // the note's other stored pairs are skipped.
                            if (((Map) translatedPair).size() > 0) {
                                TranslationData basePair = DbAgent.getInstance().loadTranslations(note.getId()).get(note.getLanguagePair());
                                java.lang.String translation = basePair != null ? basePair.getText() : null;
                                if (translation != null) {
                                    java.lang.StringBuilder translationBuilder = new java.lang.StringBuilder();
                                    // Translations are joined the same way as texts, so a note
                                    // without a base translation adds no empty part.
                                    java.lang.String translationPrefix = translationBuilder.append(mergedTranslation).append(mergedTranslation.length() > 0 ? NotesInteractor.access$getSeparator(NotesInteractor.this) : "").toString();
                                    mergedTranslation = translationPrefix + translation;
                                }
                            }

                            // Each source note is deleted from the database as soon as its text
                            // and translation have been appended.
                            DbAgent.getInstance().deleteText(note.getId());
                        }

                        // When no note had a base translation, the first note's map is left as
                        // loaded and not attached here.
                        if (mergedTranslation.length() > 0) {
                            TranslationData translationData = new TranslationData(mergedTranslation);
                            LanguageSelection.LanguagePair lastDirection = mergedNote.getLanguagePair();
                            Intrinsics.checkExpressionValueIsNotNull(lastDirection, "mergedNote.lastDirection");
                            // The joined translation replaces any entry for the merged note's
                            // language pair in the first note's map.
                            mergedPairMap.put(lastDirection, translationData);
                            mergedNote.putTranslations(mergedPairMap);
                        }

                        // saveText returns the new row id, which is both reloaded below and
                        // returned.
                        final long noteID = DbAgent.getInstance().saveText(mergedNote);

                        // Saves the translation map on the reloaded note, because the saveText
                        // above stored the note itself.
                        Consumer noteUpdater = (Consumer) (new Consumer() {
                            @Override
                            public void accept(Object o) {
                                this.saveWithDirection((LanguageSelection) o);
                            }

                            public final void saveWithDirection(LanguageSelection note) {
                                note.putTranslations(mergedPairMap);
                                DbAgent.getInstance().saveTranslations(note);
                            }
                        });
                        Function1 errorReporter = (Function1) new HandleError(NotesInteractor.this);
                        // This subscription is started inside map and is not awaited or kept. The
                        // id may be returned before the translations are saved, and a failure here
                        // only reaches handleError through ErrorConsumer.
                        NotesInteractor.access$getNoteRepository(NotesInteractor.this).requestNoteSingle(noteID).subscribe(noteUpdater, (Consumer) new ErrorConsumer(errorReporter));
                        return noteID;
                    } else {
                        // Notes are collected in the order of ids, so ids [5, 2] select note 5
                        // first, and its pair and translations lead the merge. An id listed twice
                        // adds its note twice, so that note's text is joined twice and it is
                        // deleted twice.
                        long noteId = ((Number) iterator.next()).longValue();
                        Iterable notes = (Iterable) allNotes;
                        List destination = (List) (new ArrayList());
                        Iterator notesIterator = notes.iterator();

                        while (notesIterator.hasNext()) {
                            Object element = notesIterator.next();
                            LanguageSelection note = (LanguageSelection) element;
                            if (noteId == note.getId()) {
                                destination.add(element);
                            }
                        }

                        Iterable matchingNotes = destination;
                        Iterator matchingIterator = matchingNotes.iterator();

                        while (matchingIterator.hasNext()) {
                            LanguageSelection it = (LanguageSelection) matchingIterator.next();
                            selectedNotes.add(it);
                        }
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(destination, "noteRepository.requestNo…     noteID\n            }");
        return destination;
    }

    public final Single<List<LanguageSelection>> requestAllNotes() {
        return noteRepository.getAllNotes();
    }

    /**
     * Nulls are rejected here, so the other methods use both fields without checks.
     */
    public NotesInteractor(NoteRepository noteRepository, SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(noteRepository, "noteRepository");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        this.noteRepository = noteRepository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Function reference bound to this interactor. invoke casts the item to Throwable, logs it
     * through handleError and returns Unit.
     */
    static final class HandleError extends FunctionReference implements Function1 {
        HandleError(NotesInteractor instance) {
            super(1, (Object) instance);
        }

        @Override
        public Object invoke(Object error) {
            this.handle((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            NotesInteractor.access$handleError((NotesInteractor) this.receiver, p1);
        }

        @Override
        public final String getName() {
            return "handleError";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(NotesInteractor.class);
        }

        @Override
        public final String getSignature() {
            return "handleError(Ljava/lang/Throwable;)V";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
