/*
 * Drives a notes list screen: it loads notes through the interactor, pushes them to the view, and
 * handles opening, merging, removing and restoring notes. Call onFragmentViewCreated first; it
 * subscribes to note changes and then does the first load, and detachView later disposes every
 * subscription collected in containerDisposable. The adapter fills additionalList with per-row
 * state through the ViewHolderCallback overrides. checkedList records checked rows in the order
 * they were checked, and its numbering is what merge and delete act on.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import android.os.Handler
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.database.DataAction
import com.mitavik.mobile.textgrabber.app.data.database.DatabaseManager
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.interactor.notes.NotesInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.provider.ReminderProvider
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.addToContainer
import com.mitavik.mobile.textgrabber.app.rx.dispose
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.ViewHolderCallback
import com.mitavik.mobile.textgrabber.app.ui.presentation.ConfirmDialogData
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

@InjectViewState
class NotesListPresenter @Inject constructor(
        private val notesListInteractor: NotesInteractor,
        private val premiumInteractor: PremiumInteractor,
        private val scheduleProvider: SchedulerProvider,
        private val router: Router) : MvpPresenter<NotesListView>(), ViewHolderCallback {


    /**
     * Every subscription is added here so that detachView can dispose them all in one call.
     */
    private val containerDisposable: MutableList<Disposable> by lazy { mutableListOf<Disposable>() }

    /**
     * Per-row state, indexed by view holder position in onChecked, so its order must match the
     * adapter rows.
     */
    private var additionalList: MutableList<NotesListAdapter.AdditionalData> = ArrayList()
    /**
     * The entry at index k belongs to the row that shows number k+1.
     */
    private var checkedList: MutableList<NotesListAdapter.CheckedData> = ArrayList()

    /**
     * On non-handset layouts the first non-empty load opens a note automatically.
     */
    private var isFirstStart: Boolean = !isHandset()
    /**
     * A value of -1 means no preference; otherwise the next auto-open picks the note with this id.
     */
    private var selectedNoteId: Long = -1L

    companion object {
        const val TAG = "NotesListPresenter"

        private const val MIN_MERGE_NOTES_COUNT = 2
    }

    /**
     * Modes are passed to changeState and on to the adapter; only DEFAULT_STATE also clears the
     * selection.
     */
    object STATE_MODE {
        const val NO_ACTION = 0
        const val DEFAULT_STATE = 1
        const val EDIT_STATE = 2
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        ReminderProvider(App.router).checkRateLaunch("notes_screen",true)
        ReminderProvider(App.router).checkPromoLaunch()
    }

    /**
     * The premium check runs first, then the change stream is subscribed, then the first load
     * starts.
     */
    fun onFragmentViewCreated() {
        actualizeIsPremiumState()
        notesListInteractor.observeChangesNote()
                .subscribe({ handleObserverChangesNote(it) },
                        { handleError(it) })
                .addToContainer(containerDisposable)
        requestNotes()
    }

    /**
     * The result is discarded; subscribing only triggers the premium check.
     */
    private fun actualizeIsPremiumState() {
        premiumInteractor.isPremiumSingle()
                .observeOn(scheduleProvider.io())
                .subscribe()
                .addToContainer(containerDisposable)
    }

    /**
     * Action codes 0 and 3 refresh that one note in place, code 1 is only logged, and any other
     * code is ignored.
     */
    private fun handleObserverChangesNote(data: DataAction) {
        when (data.action) {
            0, 3 -> updateDataNote(data.id)
            1 -> Logger.d(TAG, "remove note catch observe")
        }
    }

    /**
     * Disposes the interactor and all subscriptions, so a later onFragmentViewCreated has to
     * subscribe again.
     */
    override fun detachView(view: NotesListView?) {
        super.detachView(view)
        notesListInteractor.dispose()
        containerDisposable.dispose()
    }

    fun onActionFAB() {
        router.navigateToActivity("camera_screen")
    }

    private fun requestNotes() {
        notesListInteractor.getNotesSingle()
                .subscribe(
                        { handleRequestNotes(it) },
                        { handleError(it) })
                .addToContainer(containerDisposable)
    }

    /**
     * Row state is cleared when it holds more entries than there are notes, so that the adapter
     * rebuilds it.
     */
    private fun handleRequestNotes(notes: List<Note>) {
        if (additionalList.size > notes.size) clearList()
        if (notes.isEmpty()) {
            // An empty result shows a single stub row and hides the edit icon.
            viewState.addNotesToView(getStubNoteList())
            viewState.hideEditIcon()
        } else {
            viewState.addNotesToView(notes)
            viewState.showEditIcon()
            // Both flags reset so this runs once. Example: notes with ids [5, 8, 9] and
            // selectedNoteId 8 give index 1. With no match the first note (index 0) opens.
            if (isFirstStart) {
                var index = 0
                if (selectedNoteId != -1L)         notes.forEachIndexed { pos, note -> if (note.id == selectedNoteId) index = pos }
                isFirstStart = false
                selectedNoteId = -1L
                onClickNote(notes[index].id, NotesListAdapter.AdditionalData(false, -1, false, notes[index].id))
            }
        }
    }

    /**
     * A placeholder note with id -1 and empty text.
     */
    private fun getStubNoteList() = mutableListOf(Note(-1L, "", Date()))

    fun onMergeNotes(isConfirm: Boolean) {
        // Fewer than two checked notes means there is nothing to merge.
        if (checkedList.size < MIN_MERGE_NOTES_COUNT) return

        if (!isConfirm) {
            router.showDialog("confirm_dialog_screen", ConfirmDialogData(2L, false))
        } else {
            // Ids go in check order, so the first note checked comes first in the merge request.
            val checkedIdList = ArrayList<Long>()
            checkedList.forEach { checkedIdList.add(it.noteId) }
            notesListInteractor.mergeNotes(checkedIdList)
                    .subscribe(
                            {
                                requestNotes()
                                viewState.selectedAll(false)
                                viewState.scrollUp()
                                viewState.changeToolbarBack()
                            },
                            { handleError(it) })
                    .addToContainer(containerDisposable)

        }
    }

    private fun updateDataNote(noteId: Long) {
        notesListInteractor.requestNote(noteId)
                .subscribe(
                        { viewState.updateNote(it) },
                        { handleError(it) })
                .addToContainer(containerDisposable)
    }

    /**
     * Records the row marked isSelected (the last match wins) so that a later auto-open can return
     * to it. The checked notes are then fetched before deletion so they can be passed to the
     * snackbar.
     */
    fun onRemoveNotes() {
        additionalList.forEach {
            if (it.isSelected) selectedNoteId = it.noteId
        }

        if (checkedList.isEmpty()) return

        val checkedIdList = ArrayList<Long>()
        checkedList.forEach { checkedIdList.add(it.noteId) }

        notesListInteractor.getNotesSingle(checkedIdList)
                .subscribe(
                        { handleRequestNotesAfterRemove(it) },
                        { handleError(it) })
                .addToContainer(containerDisposable)
    }

    private fun handleRequestNotesAfterRemove(notes: List<Note>) {
        // The reported count is checkedList.size at the moment the callback runs.
        AnalyticsTracker.reportDeleteButton("Notes", checkedList.size)
        removeNotes(checkedList)
        showRemoveSnackbar(notes)
    }

    private fun showRemoveSnackbar(notes: List<Note>) {
        // After a 300 ms delay it resets the toolbar, clears the selection and hands the fetched
        // notes to the view's snackbar.
        Handler().postDelayedAsync(Runnable {
            viewState.changeToolbarBack()
            changeSelectedAll(false)
            viewState.showRemoveSnackbar(notes)
        }, 300)
    }

    /**
     * Deletes each note directly through DatabaseManager and drops its row state, then reloads
     * once after all deletions.
     */
    private fun removeNotes(list: List<NotesListAdapter.CheckedData>) {
        list.forEach {
            DatabaseManager.getInstance().deleteNote(it.noteId)
            additionalList.remove(it.additionalData)
        }
        requestNotes()
    }

    override fun onChecked(vhPos: Int, noteId: Long, isSelected: Boolean, checkPosition: Int) {
        additionalList[vhPos].isSelected = isSelected
        // A checkPosition of -1 means the row is not checked yet, so it is appended and numbered
        // with the new list size.
        if (isSelected && checkPosition == -1) {
            checkedList.add(NotesListAdapter.CheckedData(noteId, additionalList[vhPos]))
            additionalList[vhPos].number = checkedList.size
        } else {
            if (checkedList.isNotEmpty()) {
                // Example: rows A(1), B(2) and C(3) are checked. Unchecking B with checkPosition 2
                // removes index 1, then updateCheckPosition(1) lowers C from 3 to 2, and B gets
                // -1.
                checkedList.removeAt(checkPosition - 1)
                updateCheckPosition(checkPosition - 1)
                additionalList[vhPos].number = -1
            }
        }
        viewState.notifyRecyclerView()
    }

    private fun updateCheckPosition(i: Int) {
        // Here i is the removed entry's 0-based index; entries numbered above it sat after it and
        // shift down by one.
        checkedList.filter { it.additionalData.number > i }.forEach { it.additionalData.number-- }
    }

    override fun clearList() {
        additionalList.clear()
    }

    override fun clearCheckedList() {
        checkedList.clear()
    }

    /**
     * The isChecked argument is unused; this only refreshes the checked-state summary.
     */
    override fun onCheckedViewHolder(isChecked: Boolean) {
        notifyViewHolder()
    }

    fun changeSelectedAll(selected: Boolean) {
        viewState.changeSelectedAll(selected, additionalList)
        notifyViewHolder()
    }

    private fun notifyViewHolder() {
        // The arguments are: any row checked, every row checked (the two sizes are equal), and the
        // checked count.
        viewState.updateCheckedState(checkedList.isNotEmpty(), checkedList.size == additionalList.size, checkedList.size)
    }

    override fun addToCheckedList(checkedData: NotesListAdapter.CheckedData) {
        checkedList.add(checkedData)
    }

    override fun addAdditionalList(additionalData: NotesListAdapter.AdditionalData, limit: Int) {
        // Entries are added only while the list is below limit, which caps row state at that size.
        if (additionalList.size < limit) additionalList.add(additionalData)
    }

    override fun bindAdditionalData(viewHolder: NotesItemViewHolder, position: Int) {
        viewState.bindViewHolder(viewHolder, additionalList, position)
    }

    /**
     * On non-handset layouts the clicked row is highlighted before navigating; the data argument
     * is not used.
     */
    fun onClickNote(noteId: Long, data: NotesListAdapter.AdditionalData) {
        viewState.changeToolbarBack()
        if (!isHandset()) checkNoteItem(noteId)
        router.navigateTo("note_screen", noteId)
    }

    private fun checkNoteItem(noteId: Long) {
        // Marks only the row with the matching note id as checked and clears the flag on every
        // other row.
        additionalList.map { delegate -> delegate.isChecked = delegate.noteId == noteId }
        viewState.notifyRecyclerView()
    }

    fun changeState(state: Int) {
        // Sets the edit mode on the adapter class, not on this presenter.
        NotesListAdapter.setHasEditMode(state)
        if (state == STATE_MODE.DEFAULT_STATE) changeSelectedAll(false)
        viewState.notifyRecyclerView()
    }

    fun restoreNotes(notes: List<Note>) {
        notesListInteractor.addNotes(notes).subscribe(
                {
                    // Both lists are cleared so the rows and their numbering are rebuilt from the
                    // reloaded notes.
                    clearCheckedList()
                    clearList()
                    // When the list is non-empty, this re-arms auto-open on non-handset layouts,
                    // so the next load opens a note and prefers selectedNoteId. An empty list
                    // leaves the flag unchanged.
                    notes.forEach { _ -> isFirstStart = !isHandset() }

                    requestNotes()
                },
                { handleError(it) }
        ).addToContainer(containerDisposable)
    }

    fun updateNotes() {
        requestNotes()
    }

    private fun handleError(error: Throwable) {
        // Errors from every subscription in this presenter end here and are only logged.
        Logger.e(TAG, "rx: ", error)
    }

    fun onDialogCancel(type: Long) {
    }
}
