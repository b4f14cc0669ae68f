/*
 * Presenter for NoteEditView. It forwards cancel, apply and toolbar requests to the view, reports
 * the end of editing to the analytics interactor, and asks the view to initialize on start. Its
 * NoteTextInteractor comes from a Lazy built with NoteTextInteractorFactory and is
 * requested only inside getTextInteractor.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteTextInteractor;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public final class NoteEditorPresenter extends MvpPresenter<NoteEditView> {
    /**
     * Kotlin property metadata for the delegated textInteractor property, naming its getter and
     * the getter's return-type signature.
     */
    static final KProperty1[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(NoteEditorPresenter.class), "textInteractor",
            "getTextInteractor()Lcom/mitavik/mobile/textgrabber/app/interactor/note/NoteTextInteractor;"))};
    /**
     * Empty companion object. Its public constructor takes a DefaultConstructorMarker and only
     * calls the private constructor.
     */
    public static final Companion Companion = new Companion(null);
    private final AnalyticsInteractor analyticsInteractor;
    private final Lazy textInteractorLazy;

    public NoteEditorPresenter(AnalyticsInteractor analyticsInteractor) {
        super();
        // Throws on a null analyticsInteractor before any field is assigned.
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.analyticsInteractor = analyticsInteractor;
        this.textInteractorLazy = LazyKt.lazy(NoteTextInteractorFactory.INSTANCE);
    }

    public final NoteTextInteractor getTextInteractor() {
        // The cast relies on NoteTextInteractorFactory producing a NoteTextInteractor.
        return (NoteTextInteractor) this.textInteractorLazy.getValue();
    }

    public final void cancelChanges() {
        getViewState().cancelChanges();
    }

    public final void applyChanges() {
        getViewState().applyChanges();
    }

    public final void trackEditingFinished() {
        // Tracks the original text's editing, not the trackNotesEdit that
        // NotesToolbarPresenter uses.
        this.analyticsInteractor.trackNoteEditOriginalText();
    }

    public final void morphingToolbar(boolean showEditButtons, boolean animated) {
        getViewState().morphingToolbar(animated);
    }

    @Override
    protected void onFirstViewAttach() {
        // Base start work runs before the view is asked to initEditView.
        super.onFirstViewAttach();
        getViewState().initEditView();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
