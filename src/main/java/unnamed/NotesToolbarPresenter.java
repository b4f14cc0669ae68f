/*
 * Presenter for NotesEditView. It forwards cancel, apply and toolbar-morph requests to the view,
 * reports the end of editing to the analytics interactor, and asks the view to initialize its edit
 * view on start. The NoteTextInteractor is not built in the constructor: it comes from a
 * LazyProperty created with NotesTextInteractorFactory and is requested only inside
 * getTextInteractor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public final class NotesToolbarPresenter extends BasePresenter<NotesEditView> {
    /**
     * Kotlin property metadata for the delegated textInteractor property, naming its getter and
     * the getter's return-type signature.
     */
    static final KProperty1[] $$delegatedProperties = {(KProperty1) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(NotesToolbarPresenter.class), "textInteractor",
            "getTextInteractor()Lcom/mitavik/mobile/textgrabber/app/interactor/note/NoteTextInteractor;"))};
    private final AnalyticsInteractor analyticsInteractor;
    private final LazyProperty textInteractorLazy;

    public NotesToolbarPresenter(AnalyticsInteractor analyticsInteractor) {
        super();
        // Throws on a null analyticsInteractor before any field is assigned.
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.analyticsInteractor = analyticsInteractor;
        this.textInteractorLazy = LazyFactory.lazy(NotesTextInteractorFactory.INSTANCE);
    }

    public final NoteTextInteractor getTextInteractor() {
        // The value comes from the LazyProperty built with NotesTextInteractorFactory, and the
        // cast relies on that factory returning a NoteTextInteractor.
        return (NoteTextInteractor) this.textInteractorLazy.getValue();
    }

    public final void cancelChanges() {
        getView().cancelChanges();
    }

    public final void applyChanges() {
        getView().applyChanges();
    }

    public final void trackEditingFinished() {
        this.analyticsInteractor.trackNotesEdit();
    }

    public final void morphingToolbar(boolean showEditButtons, boolean animated) {
        getView().morphingToolbar(showEditButtons, animated);
    }

    @Override
    protected void onStart() {
        // super.onStart runs first, so the base presenter's start work is finished before
        // initEditView reaches the view.
        super.onStart();
        getView().initEditView();
    }
}
