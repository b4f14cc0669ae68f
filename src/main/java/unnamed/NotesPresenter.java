/*
 * Drives the notes screen by forwarding toolbar and menu changes to the view through getViewState
 * and sending screen events to the analytics interactor. Most methods delegate to a
 * NotesToolbarProvider that is not built here: the field starts null, so setToolbarProvider must
 * run before any method that reads it. On first view attach, the presenter makes the notes screen
 * the router's new root and highlights the bottom-notes navigation item. The selection flag lives
 * in the provider, and setToolbarShown and updateToolbar keep it in step with the view.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotesPresenter extends MvpPresenter<NotesView> {

    public static final Companion COMPANION = new Companion(null);

    private final AppRouter router;

    private final AnalyticsInteractor analyticsInteractor;

    /**
     * Null until setToolbarProvider is called; nearly every public method below reads it.
     */
    private NotesToolbarProvider toolbarProvider;

    public NotesPresenter(AppRouter router, AnalyticsInteractor analyticsInteractor) {
        this.router = router;
        this.analyticsInteractor = analyticsInteractor;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Runs only on the first attach, so re-attached views do not reset the navigation root
        // again.
        router.newRootScreen("notes_screen");

        getViewState().selectNavigationMenu(R.id.bottom_notes);
    }

    /**
     * With checked true, the selection flag is flipped and the new value is reported to the
     * toolbar callback; with false, the stored flag is only pushed to the view. Example: flag
     * false, checked true gives flag true, onAllChecked(true), an edit-notes tracking event and
     * changeAllChecked(true) on the view.
     */
    public final void setToolbarShown(boolean checked){
        if(checked){
            toolbarProvider.setSelectedNotes(!toolbarProvider.isSelectedNotes());
            toolbarProvider.getToolbarCallback().onAllChecked(toolbarProvider.isSelectedNotes());
        }
        if(toolbarProvider.isSelectedNotes()){
            analyticsInteractor.trackEditNotesScreen();
        }
        // This writes the same value back to the provider, so its real effect here is to send it
        // to the view.
        updateToolbar(toolbarProvider.isSelectedNotes());
    }

    /**
     * The flag is stored before the view command is queued, so a later isSelectedNotes call
     * matches what the view was told.
     */
    public final void updateToolbar(boolean checked){
        toolbarProvider.setSelectedNotes(checked);
        getViewState().changeAllChecked(checked);
    }

    /**
     * The provider is updated with the screen and toolbar first, so the view's showMenu sees the
     * new toolbar.
     */
    public final void attachToolbar(String screen, Toolbar toolbarView) {
        toolbarProvider.updateToolbar(screen, toolbarView);
        getViewState().showMenu(toolbarProvider);
    }

    public final void addToolbarListener(NotesToolbarProvider.ToolbarCallback fragment) {
        toolbarProvider.bindListener(fragment);
    }

    public final void createMenu(Menu menu) {
        getViewState().createMenu(toolbarProvider.getCurrentToolbarMenu(), menu);
    }

    /**
     * changeMode is called only when the provider is not already in edit mode; changeToDefaultMode
     * is the reverse guard.
     */
    public final void changeToEditMode() {
        if (!toolbarProvider.isEditMode()) {
            toolbarProvider.changeMode();
        }
    }

    public final void setToolbarNavigation(boolean visible) {
        toolbarProvider.restoreState(visible);
    }

    public final void setToolbarProvider(NotesToolbarProvider toolbarProvider) {
        this.toolbarProvider = toolbarProvider;
    }

    /**
     * The item id reaches the view as the changeCheckedIcon argument.
     */
    public final void selectMenu(int itemId) {
        getViewState().changeCheckedIcon(itemId);
    }

    public final void trackEvent(FirebaseScreenParameter data) {
        analyticsInteractor.sendFirebaseData(data);
    }

    public final void collapseToolbar() {
        toolbarProvider.getToolbarCallback().onRemove();
    }

    public final void onResume() {
        analyticsInteractor.trackNotesScreen();
        toolbarProvider.getToolbarCallback().onMerge();
    }

    public final void showToolbar(boolean visible) {
        getViewState().showToolbar(visible, toolbarProvider);
    }

    public final void resetToolbar() {
        toolbarProvider.setDefault();
    }

    public final void changeToDefaultMode() {
        if (toolbarProvider.isEditMode()) {
            toolbarProvider.changeMode();
            // Mask 1 makes the helper pass 0, so leaving edit mode always sends 0 to
            // changeCheckedIcon.
            selectMenuDefault(this, 0, 1, null);
        }
    }

    // Default-argument helper: when bit 0 of mask is set, itemId falls back to 0
    public static void selectMenuDefault(NotesPresenter presenter, int itemId, int mask, Object marker) {
        // Example: mask 1 gives 1 & 1 = 1, so 0 is sent whatever itemId is, while mask 0 sends
        // itemId unchanged. The marker argument is never read.
        presenter.selectMenu((mask & 1) != 0 ? 0 : itemId);
    }

    /**
     * Has no members; the public constructor taking a marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
