package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotesPresenter extends BasePresenter<NotesView> {

    public static final Companion COMPANION = new Companion(null);

    private final AppRouter router;

    private final AnalyticsInteractor analyticsInteractor;

    private ToolbarProvider toolbarProvider;

    public NotesPresenter(AppRouter router, AnalyticsInteractor analyticsInteractor) {
        this.router = router;
        this.analyticsInteractor = analyticsInteractor;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        router.navigateTo("notes_screen");

        getViewState().selectNavigationMenu(R.id.bottom_notes);
    }

    public final void setToolbarShown(boolean checked){
        if(checked){
            toolbarProvider.setChecked(!toolbarProvider.isChecked());
            toolbarProvider.getToolbarListener().setCheckedState(toolbarProvider.isChecked());
        }
        if(toolbarProvider.isChecked()){
            analyticsInteractor.trackEditNotesScreen();
        }
        updateToolbar(toolbarProvider.isChecked());
    }

    public final void updateToolbar(boolean checked){
        toolbarProvider.setChecked(checked);
        getViewState().changeAllChecked(checked);
    }

    public final void attachToolbar(String screen, Toolbar toolbarView) {
        toolbarProvider.attach(screen, toolbarView);
        getViewState().showMenu(toolbarProvider);
    }

    public final void addToolbarListener(ToolbarProvider.ToolbarListener fragment) {
        toolbarProvider.addListener(fragment);
    }

    public final void createMenu(Menu menu) {
        getViewState().createMenu(toolbarProvider.getMenuId(), menu);
    }

    public final void showToolbar() {
        if (!toolbarProvider.isShown()) {
            toolbarProvider.toggle();
        }
    }

    public final void setToolbarNavigation(boolean visible) {
        toolbarProvider.setNavigationEnabled(visible);
    }

    public final void setToolbarProvider(ToolbarProvider toolbarProvider) {
        this.toolbarProvider = toolbarProvider;
    }

    public final void selectMenu(int itemId) {
        getViewState().changeCheckedIcon(itemId);
    }

    public final void trackEvent(FirebaseScreenParameter data) {
        analyticsInteractor.sendFirebaseData(data);
    }

    public final void collapseToolbar() {
        toolbarProvider.getToolbarListener().collapse();
    }

    public final void onResume() {
        analyticsInteractor.trackNotesScreen();
        toolbarProvider.getToolbarListener().onMerge();
    }

    public final void resetToolbar() {
        toolbarProvider.reset();
    }

    public final void hideToolbar() {
        if (toolbarProvider.isShown()) {
            toolbarProvider.toggle();
            selectMenuDefault(this, 0, 1, null);
        }
    }

    // Default-argument helper: when bit 0 of mask is set, itemId falls back to 0
    public static void selectMenuDefault(NotesPresenter presenter, int itemId, int mask, Object marker) {
        presenter.selectMenu((mask & 1) != 0 ? 0 : itemId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
