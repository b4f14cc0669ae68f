/*
 * Presents the notes list: it loads notes through the interactor, keeps per-row models (noteItems)
 * and the ordered list of checked notes (checkedItems), and drives the view through getViewState.
 * Every Rx subscription goes into one lazily created list of disposables, and detachView disposes
 * them together after clearing the interactor's notes. subscribeToChanges starts the premium
 * stream, the note-change stream and the first load, and each load result goes through
 * handleNotesLoaded. Deletion and merging both read note ids from checkedItems, call the
 * interactor, then reload through loadNotes.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import unnamed.NotesAdapter.CheckedData;
import unnamed.NotesAdapter.NoteSelectionItem;

public final class NotesListPresenter extends MvpPresenter<NotesListView> implements SelectionListener {
    private static final String TAG = "NotesListPresenter";
    private final AnalyticsInteractor analyticsInteractor;
    /**
     * Lazy holder for the disposable list; ContainerDisposablesFactory creates the list the first
     * time getContainerDisposable is called.
     */
    private final Lazy containerDisposable$delegate;
    private final AppRouter router;
    /**
     * Reflection metadata for the delegated containerDisposable property; getContainerDisposable
     * reads its only entry.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotesListPresenter.class), "containerDisposable", "getContainerDisposable()Ljava/util/List;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Row models indexed by adapter position, as onItemChecked and bindViewHolder use them;
     * addItem fills the list and clearNotes empties it.
     */
    private List<NoteSelectionItem> noteItems = new ArrayList();
    /**
     * Id of the note to reopen after the next load; -1 means none. removeSelected sets it and
     * handleNotesLoaded resets it.
     */
    private long pendingNoteId = -1;
    /**
     * Order matters here: a checked row's number is its 1-based index in this list, so
     * onItemChecked removes entry checkedNumber - 1.
     */
    private List<CheckedData> checkedItems = new ArrayList();
    /**
     * True on phones and false on tablets; while it is true, the next non-empty load opens a note
     * automatically.
     */
    private boolean pendingSelection = DeviceHelper.isTablet() ? false : true;
    private final NotesInteractor notesListInteractor;
    private final PremiumStatusProvider premiumInteractor;
    private final Launcher reminderInteractor;
    private final SchedulerProvider scheduleProvider;

    public NotesListPresenter(NotesInteractor notesListInteractor, PremiumStatusProvider premiumInteractor, SchedulerProvider scheduleProvider, Launcher reminderInteractor, AppRouter router, AnalyticsInteractor analyticsInteractor) {
        this.notesListInteractor = notesListInteractor;
        this.premiumInteractor = premiumInteractor;
        this.scheduleProvider = scheduleProvider;
        this.reminderInteractor = reminderInteractor;
        this.router = router;
        this.analyticsInteractor = analyticsInteractor;
        this.containerDisposable$delegate = LazyKt.lazy((Function0) ContainerDisposablesFactory.INSTANCE);
    }

    /**
     * Returns the shared list, which is created empty on the first call and reused by every later
     * call.
     */
    private final List<Disposable> getContainerDisposable() {
        KProperty property = $$delegatedProperties[0];
        return (List) this.containerDisposable$delegate.getValue();
    }

    /**
     * Handles each loaded list. If there are more row models than notes (for example 5 rows but 3
     * notes after a delete), the models are cleared so that addItem can add them again. An empty
     * result shows one placeholder note and hides the edit icon instead.
     */
    private final void handleNotesLoaded(List<? extends LanguageSelection> notes) {
        if (this.noteItems.size() > notes.size()) {
            clearNotes();
        }
        if (notes.isEmpty()) {
            getViewState().addNotesToView(createEmptyNotesList());
            getViewState().hideEditIcon();
            return;
        }
        getViewState().addNotesToView(notes);
        getViewState().showEditIcon();
        // Opens the pending note, or the first note when none is pending.
        if (this.pendingSelection) {
            int selectedIndex = 0;
            // Scans the whole list, so with a duplicate id the last match wins; an absent id
            // leaves index 0. For example, pendingNoteId 42 held by the third note gives
            // selectedIndex 2.
            if (this.pendingNoteId != -1) {
                int count = 0;
                for (LanguageSelection note : notes) {
                    if (note.getId() == this.pendingNoteId) {
                        selectedIndex = count;
                    }
                    count++;
                }
            }
            // Both flags are reset before openNote, so later reloads don't open a note again.
            this.pendingSelection = false;
            this.pendingNoteId = -1L;
            openNote(notes.get(selectedIndex).getId(), new NoteSelectionItem(false, -1, false, notes.get(selectedIndex).getId()));
        }
    }

    /**
     * Releases the launcher, then asks it for the next screen key. The GDPR and rate keys use
     * replaceWithData, while the email and promo keys use showWithData$default; any other key
     * falls through to the warning.
     */
    private final void handleReminder() {
        this.reminderInteractor.release();
        String currentAction = Launcher.DefaultImpls.tryLaunch(this.reminderInteractor, null, 1, null);
        switch (currentAction) {
            case "gdpr_dialog_permit_push_notifications":
                this.router.replaceWithData("gdpr_dialog_permit_push_notifications", null);
                return;
            case "rate_dialog_screen":
                this.router.replaceWithData("rate_dialog_screen", "Notes");
                return;
            case "gdpr_dialog_permit_ads":
                this.router.replaceWithData("gdpr_dialog_permit_ads", null);
                return;
            case "dialog_marketo_email":
                // Mask 2 follows Kotlin's default-argument convention and leaves the second
                // parameter, the data, at its default.
                AppRouter.showWithData$default(this.router, "dialog_marketo_email", null, 2, null);
                return;
            case "rtr_promo_screen":
                AppRouter.showWithData$default(this.router, "rtr_promo_screen", null, 2, null);
                return;
            case "gdpr_dialog_permit_analytics":
                this.router.replaceWithData("gdpr_dialog_permit_analytics", null);
                return;
            default:
                break;
        }
        Logger.warning(TAG, "check reminder can't open " + currentAction);
    }

    /**
     * Subscribes without consumers, so premium items delivered on the main thread are discarded;
     * the disposable is kept so that detachView ends the stream.
     */
    private final void subscribePremium() {
        Disposable subscribe = this.premiumInteractor.observePremium().observeOn(this.scheduleProvider.mainThread()).subscribe();
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
    }

    /**
     * Each call adds another disposable to the container, and these accumulate until detachView.
     * Success goes to handleNotesLoaded and errors go to logError.
     */
    private final void loadNotes() {
        Disposable subscribe = this.notesListInteractor.requestAllNotes().subscribe(new FunctionConsumer2(notes -> {
            handleNotesLoaded((List) notes);
            return Unit.INSTANCE;
        }), new FunctionConsumer2(error -> {
            logError((Throwable) error);
            return Unit.INSTANCE;
        }));
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
    }

    /**
     * Placeholder note with id -1, empty text and the current date, so the view still has one row
     * when there are no notes.
     */
    private final List<LanguageSelection> createEmptyNotesList() {
        return CollectionsKt.mutableListOf(new LanguageSelection[]{new LanguageSelection(-1L, "", new Date())});
    }

    /**
     * allChecked compares counts only, so with zero rows and zero checks it reports true, while
     * hasChecked reports false.
     */
    private final void updateSelectionState() {
        getViewState().updateCheckedState(!this.checkedItems.isEmpty(), this.checkedItems.size() == this.noteItems.size(), this.checkedItems.size());
    }

    /**
     * Analytics read their counts from checkedItems, which removeCheckedNotes leaves unchanged.
     */
    private final void onNotesDeleted(List<? extends LanguageSelection> notes) {
        this.analyticsInteractor.trackNotesDelete(this.checkedItems.size());
        this.analyticsInteractor.trackDeleteButton("Notes", this.checkedItems.size());
        removeCheckedNotes(this.checkedItems);
        showNotesDelayed(notes);
    }

    /**
     * The Handler binds to the calling thread's looper. After 300 ms it resets the toolbar,
     * deselects everything through updateList(false), and offers the deleted notes in a snackbar.
     */
    private final void showNotesDelayed(final List<? extends LanguageSelection> notes) {
        HandlerUtils.postDelayed(new Handler(), new Runnable() {
            @Override
            public final void run() {
                NotesListPresenter.this.getViewState().changeToolbarBack();
                NotesListPresenter.this.updateList(false);
                NotesListPresenter.this.getViewState().showRemoveSnackbar(notes);
            }
        }, 300L);
    }

    /**
     * Deletes each checked id directly through DbAgent and drops its row model, then reloads once
     * after the loop.
     */
    private final void removeCheckedNotes(List<CheckedData> checkedNotes) {
        for (CheckedData checkedNote : checkedNotes) {
            DbAgent.getInstance().deleteText(checkedNote.getNoteId());
            this.noteItems.remove(checkedNote.getAdditionalData());
        }
        loadNotes();
    }

    /**
     * Fetches a single note and passes it to the view's updateNote; errors are only logged.
     */
    private final void showNote(long id) {
        Disposable subscribe = this.notesListInteractor.requestNote(id).subscribe(new Consumer<LanguageSelection>() {
            @Override
            public final void accept(LanguageSelection languageSelection) {
                NotesListView notesListView = NotesListPresenter.this.getViewState();
                notesListView.updateNote(languageSelection);
            }
        }, new FunctionConsumer2(error -> {
            logError((Throwable) error);
            return Unit.INSTANCE;
        }));
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
    }

    /**
     * Marks only the row whose id matches as checked and unchecks all others; with ids 5, 7 and 9
     * and id 7, only the middle row ends checked.
     */
    private final void setCheckedNoteId(long id) {
        Iterable<NoteSelectionItem> iterable = this.noteItems;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (NoteSelectionItem noteItem : iterable) {
            noteItem.setChecked(noteItem.getNoteId() == id);
            arrayList.add(Unit.INSTANCE);
        }
        List list = (List) arrayList;
        getViewState().notifyRecyclerView();
    }

    /**
     * Actions 0 and 3 refresh that single note, action 1 only logs, and 2 or any other value does
     * nothing.
     */
    private final void onNoteChanged(DataAction dataAction) {
        switch (dataAction.getAction()) {
            case 0:
                showNote(dataAction.getId());
                return;
            case 1:
                Logger.debug(TAG, "remove note catch observe");
                return;
            case 2:
            default:
                return;
            case 3:
                showNote(dataAction.getId());
                return;
        }
    }

    /**
     * Keeps the check numbers contiguous after a removal. If the numbers are 1, 2, 3, 4 and number
     * 2 is removed, the call receives 1, and the remaining numbers 3 and 4 become 2 and 3.
     */
    private final void decrementNumbersAbove(int number) {
        Collection<CheckedData> arrayList = new ArrayList<>();
        for (CheckedData checkedNote : this.checkedItems) {
            if (checkedNote.getAdditionalData().getNumber() > number) {
                arrayList.add(checkedNote);
            }
        }
        for (CheckedData checkedNote : arrayList) {
            checkedNote.getAdditionalData().setNumber(checkedNote.getAdditionalData().getNumber() - 1);
        }
    }

    /**
     * Shared error handler for every subscription except the merge, which uses MergeErrorLogger.
     */
    private final void logError(Throwable e) {
        Logger.error(TAG, "rx: ", e);
    }

    @Override
    public void clearCheckedItems() {
        this.checkedItems.clear();
    }

    /**
     * Each call subscribes again, and nothing removes duplicates. The first load starts only after
     * both streams are subscribed.
     */
    public final void subscribeToChanges() {
        subscribePremium();
        Disposable subscribe = this.notesListInteractor.observeNotes().subscribe(new FunctionConsumer2(change -> {
            onNoteChanged((DataAction) change);
            return Unit.INSTANCE;
        }), new FunctionConsumer2(error -> {
            logError((Throwable) error);
            return Unit.INSTANCE;
        }));
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
        loadNotes();
    }

    /**
     * Records the add event, then opens the camera screen with default data.
     */
    public final void openCamera() {
        this.analyticsInteractor.trackNotesAdd();
        AppRouter.showWithData$default(this.router, "camera_screen", null, 2, null);
    }

    /**
     * Records the last selected row's id as pendingNoteId even when nothing is checked. Deletion
     * itself happens in onNotesDeleted, once the checked notes arrive.
     */
    public final void removeSelected() {
        for (NoteSelectionItem noteItem : this.noteItems) {
            if (noteItem.isSelected()) {
                this.pendingNoteId = noteItem.getNoteId();
            }
        }
        if (this.checkedItems.isEmpty()) {
            return;
        }
        List arrayList = new ArrayList();
        for (CheckedData checkedNote : this.checkedItems) {
            arrayList.add(Long.valueOf(checkedNote.getNoteId()));
        }
        Disposable subscribe = this.notesListInteractor.requestNotes(arrayList).subscribe(new FunctionConsumer2(notes -> {
            onNotesDeleted((List) notes);
            return Unit.INSTANCE;
        }), new FunctionConsumer2(error -> {
            logError((Throwable) error);
            return Unit.INSTANCE;
        }));
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
    }

    public void clearNotes() {
        this.noteItems.clear();
    }

    public final void reload() {
        loadNotes();
    }

    public final void trackNotesScreen() {
        this.analyticsInteractor.trackNotesScreen();
    }

    /**
     * Saves the notes; on success it resets both lists, sets pendingSelection from the device
     * type, and reloads. The loop repeats the same assignment once per note, so an empty list
     * leaves pendingSelection unchanged.
     */
    public final void addNotes(final List<? extends LanguageSelection> notes) {
        Disposable subscribe = this.notesListInteractor.saveAllNotes(notes).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                NotesListPresenter.this.clearCheckedItems();
                NotesListPresenter.this.clearNotes();
                for (LanguageSelection languageSelection : notes) {
                    NotesListPresenter.this.pendingSelection = !DeviceHelper.isTablet();
                }
                NotesListPresenter.this.loadNotes();
            }
        }, new FunctionConsumer2(error -> {
            logError((Throwable) error);
            return Unit.INSTANCE;
        }));
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
    }

    /**
     * A checkedNumber of -1 marks an unnumbered row. Checking it appends an entry and numbers the
     * row with the new size, so the third check gets 3. Any other call with a non-empty list
     * removes entry checkedNumber - 1 and renumbers the rest.
     */
    @Override
    public void onItemChecked(int position, long id, boolean isChecked, int checkedNumber) {
        this.noteItems.get(position).setSelected(isChecked);
        if (isChecked && checkedNumber == -1) {
            this.checkedItems.add(new CheckedData(id, this.noteItems.get(position)));
            this.noteItems.get(position).setNumber(this.checkedItems.size());
        } else if (!this.checkedItems.isEmpty()) {
            // checkedNumber must lie between 1 and the list size, or ArrayList.remove throws.
            this.checkedItems.remove(checkedNumber - 1);
            decrementNumbersAbove(checkedNumber - 1);
            this.noteItems.get(position).setNumber(-1);
        }
        getViewState().notifyRecyclerView();
        this.analyticsInteractor.trackNotesSelect(this.checkedItems.size());
    }

    /**
     * On phones the opened row is marked checked before navigating; tablets skip that step.
     */
    public final void openNote(final long id, NoteSelectionItem data) {
        this.analyticsInteractor.trackNotesPreview();
        getViewState().changeToolbarBack();
        if (!DeviceHelper.isTablet()) {
            setCheckedNoteId(id);
        }
        this.router.navigateTo("note_screen", id);
    }

    @Override
    public void addItem(NoteSelectionItem additionalData, int position) {
        if (this.noteItems.size() < position) {
            this.noteItems.add(additionalData);
        }
    }

    @Override
    public void addCheckedItem(CheckedData checkedData) {
        // Appends with no numbering and no duplicate check.
        this.checkedItems.add(checkedData);
    }

    @Override
    public void bindViewHolder(NoteRowViewHolder viewHolder, int position) {
        // Passes the live noteItems list to the view with the position.
        getViewState().bindViewHolder(viewHolder, this.noteItems, position);
    }

    @Override
    public void detachView(NotesListView view) {
        super.detachView(view);
        this.notesListInteractor.clearNotes();
        RxDisposableKt.disposeAll(getContainerDisposable());
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        handleReminder();
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        updateSelectionState();
    }

    /**
     * Needs at least two checked notes. Without dropChecked it only opens the confirm dialog. With
     * dropChecked it merges the checked ids, then reloads, deselects, scrolls up and resets the
     * toolbar.
     */
    public final void deleteChecked(boolean dropChecked) {
        if (this.checkedItems.size() < 2) {
            return;
        }
        if (!dropChecked) {
            ConfirmDialogData confirmDialogData = new ConfirmDialogData(2, false);
            this.router.replaceWithData("confirm_dialog_screen", confirmDialogData);
            return;
        }
        List arrayList = new ArrayList();
        for (CheckedData checkedNote : this.checkedItems) {
            arrayList.add(Long.valueOf(checkedNote.getNoteId()));
        }
        this.analyticsInteractor.trackNotesMerge(this.checkedItems.size());
        Disposable subscribe = this.notesListInteractor.mergeNotes(arrayList).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long result) {
                NotesListPresenter.this.loadNotes();
                NotesListPresenter.this.getViewState().selectedAll(false);
                NotesListPresenter.this.getViewState().scrollUp();
                NotesListPresenter.this.getViewState().changeToolbarBack();
            }
        }, MergeErrorLogger.INSTANCE);
        RxDisposableKt.addToContainer(subscribe, getContainerDisposable());
    }

    /**
     * The view applies the select-all state to the rows before the counts are recomputed; the
     * select-all event fires whenever the counts match, including when both are zero.
     */
    public final void updateList(boolean selectedAll) {
        getViewState().changeSelectedAll(selectedAll, this.noteItems);
        updateSelectionState();
        if (this.checkedItems.size() == this.noteItems.size()) {
            this.analyticsInteractor.trackNotesSelectAll(this.checkedItems.size());
        }
    }

    public final void onEmptyAction(int action) {
    }

    /**
     * Stores the action as the adapter's last position before acting: 1 deselects all, 2 records
     * the edit event, and the list is refreshed in every case.
     */
    public final void onMenuAction(int action) {
        NotesAdapter.Companion.setLastPosition(action);
        switch (action) {
            case 1:
                updateList(false);
                break;
            case 2:
                this.analyticsInteractor.trackNotesEdit();
                break;
        }
        getViewState().notifyRecyclerView();
    }

    /**
     * Sends the screen parameter, then the notes-screen event.
     */
    public final void trackEvent(FirebaseScreenParameter data) {
        this.analyticsInteractor.sendFirebaseData(data);
        this.analyticsInteractor.trackNotesScreen();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
