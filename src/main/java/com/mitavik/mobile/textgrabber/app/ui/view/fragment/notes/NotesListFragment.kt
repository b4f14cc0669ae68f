/*
 * Shows the notes in a RecyclerView and forwards user actions to the presenter, including FAB
 * taps, toolbar callbacks, dialog buttons and note clicks. In the other direction it applies the
 * presenter's view commands to the adapter, the FAB, a snackbar, and the host's toolbar when the
 * host implements ToolbarNotesListener. The edit-mode flag is saved in the instance state. The
 * adapter exists only after onViewCreated, and the toolbar listener only after onAttach with a
 * matching host.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.legacy.more.UIUtils
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesItemDecoration
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.NotesViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder.ViewHolderCallback
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list.NotesListPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list.NotesListView
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.ConfirmDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.ToolbarNotesListener
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.fragment_notes.*

import toothpick.Toothpick

class NotesListFragment : BaseFragment(), NotesToolbarProvider.ToolbarCallback, NotesListView,
    ConfirmDialogFragment.ConfirmDialogListener,
    NotesListCallback {
    /**
     * Created in configureList, so any adapter call from the presenter before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: NotesListAdapter<Note, NotesViewHolder>

    /**
     * Set by onStateChanged and written to the saved state; it is not read back into this field.
     */
    private var isEdit: Boolean = false

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: NotesListPresenter

    private var isAllChecked: Boolean = false

    private var selectedCount: Int = 0

    /**
     * Assigned only when the host implements ToolbarNotesListener. hideEditIcon, showEditIcon and
     * the tablet branch of onStateChanged read it without a check, so those need such a host.
     */
    private lateinit var toolbarChangeListener: ToolbarNotesListener

    override fun updateNote(note: Note) {
        adapter.updateNote(note)
    }

    override val layoutRes = R.layout.fragment_notes

    /**
     * The presenter comes from the Toothpick scope named NOTE_SCOPE, not from a constructor.
     */
    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideNotesListPresenter(): NotesListPresenter =
        Toothpick.openScope("NOTE_SCOPE").getInstance(NotesListPresenter::class.java)

    override fun onStart() {
        super.onStart()

        // Screen analytics are sent here only on handsets.
        if (isHandset())
            AnalyticsTracker.screenNotes()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is ToolbarNotesListener)
            toolbarChangeListener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isHandset())
            UIUtils.hideKeyboard(view)

        initViews()

        // Runs after initViews so that the adapter and list already exist if the presenter reacts
        // at once.
        presenter.onFragmentViewCreated()

        // Only the FAB visibility is restored here: hidden (INVISIBLE) when the saved flag is
        // true, so it does not flash before the mode is reapplied.
        savedInstanceState?.let {
            val isEdit = it.getBoolean(HAS_EDIT_STATE_KEY)
            newNoteFAB.visibility = if (isEdit) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Для инициализации различных элементов представления.
     */
    private fun initViews() {
        configureList()

        newNoteFAB.setOnClickListener {
            presenter.onActionFAB()
        }
    }

    /**
     * Настраивает RecyclerView и адаптер, а также декоратор.
     */
    private fun configureList() {
        // The bind lambda only binds the item. The presenter is cast to ViewHolderCallback, so it
        // must implement that interface or this line throws ClassCastException.
        adapter = NotesListAdapter({ viewHolder, position, item ->
            viewHolder.bind(item)
        }, this, presenter as ViewHolderCallback)

        val layoutManager = LinearLayoutManager(context)
        recyclerRV.layoutManager = layoutManager
        // This pixel offset is passed to the decoration as extra space below the list.
        val bottomMargin = resources.getDimensionPixelOffset(R.dimen.notes_bottom_padding)
        val itemDecoration = NotesItemDecoration(context, LinearLayoutManager.VERTICAL, bottomMargin)
        recyclerRV.addItemDecoration(itemDecoration)
        recyclerRV.adapter = adapter
        recyclerRV.isLongClickable = false
    }

    /**
     * Обертка для добавления заметок в адаптер.
     */
    override fun addNotesToView(notes: List<Note>) {
        adapter.swapItems(notes)
    }

    /**
     * Callback при нажатии на FAB.
     */
    override fun clickFab() {
        presenter.onActionFAB()
    }

    /**
     * Сохраняем состояние режима редактирования.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(HAS_EDIT_STATE_KEY, isEdit)
    }

    /**
     * Меняет режим редактирования на обычный и наоборот.
     */
    override fun onStateChanged(isEditMode: Boolean) {
        isEdit = isEditMode
        // If the synthetic view is gone, the method returns after storing isEdit. Analytics, the
        // toolbar lock and presenter.changeState are then skipped.
        newNoteFAB ?: return
        if (isEditMode) {
            AnalyticsTracker.screenEditNotes()
            newNoteFAB.hide()
        } else {
            AnalyticsTracker.screenNotes()
            newNoteFAB.show()
        }
        // On tablets the toolbar also locks or unlocks note removal to match the mode.
        if (!isHandset())
            toolbarChangeListener.setLockRemoveNote(isEditMode)
        // Edit mode is sent as 2 and normal mode as 1.
        presenter.changeState(if (isEditMode) 2 else 1)
    }

    override fun onAllChecked(isChecked: Boolean) {
        presenter.changeSelectedAll(isChecked)
    }

    override fun onRemove() {
        presenter.onRemoveNotes()
    }

    override fun onMerge() {
        // This first pass has checkBeforeMerge false; the confirming pass with true comes from
        // onDialogOk.
        presenter.onMergeNotes(checkBeforeMerge = false)
    }

    override fun selectedAll(isSelected: Boolean) {
        presenter.changeSelectedAll(isSelected)
    }

    override fun clickNote(id: Long, data: NotesListAdapter.AdditionalData) {
        // A click on a checked note is ignored; only unchecked notes open.
        if (!data.isChecked) {
            presenter.onClickNote(id, data)
        }
    }

    override fun longClick() {
        if (context is ToolbarNotesListener) {
            // On tablets, entering edit mode also needs isAllowEditMode from the toolbar listener.
            // On handsets a long-press switches directly through the host.
            if (!isHandset()) {
                if (isHandset()) return
                if (!toolbarChangeListener.isAllowEditMode()) return
            }
            (context as ToolbarNotesListener).onChangeToEditMode()
        }
    }

    override fun hideEditIcon() {
        toolbarChangeListener.onShowEditIcon(false)
    }

    override fun showEditIcon() {
        toolbarChangeListener.onShowEditIcon(true)
    }

    override fun onDialogOk(type: Long) {
        // Only dialog type 2 acts on OK, by repeating the merge with checkBeforeMerge true. Any
        // other type does nothing here.
        if (type == 2L) {
            presenter.onMergeNotes(checkBeforeMerge = true)
        }
    }

    override fun onDialogCancel(type: Long) {
        presenter.onDialogCancel(type)
    }

    override fun scrollUp() {
        // Posting to the current thread's looper delays the scroll until queued work, such as
        // pending list updates, has run.
        Handler().post {
            recyclerRV.layoutManager.scrollToPosition(0)
        }
    }

    override fun updateCheckedState(isChecked: Boolean, allChecked: Boolean, count: Int) {
        // The counts are stored and the toolbar updated only when the host implements
        // ToolbarNotesListener; otherwise nothing changes.
        if (context is ToolbarNotesListener) {
            isAllChecked = allChecked
            selectedCount = count
            (context as ToolbarNotesListener).run {
                setChecked(isChecked, count)
                setAllChecked(allChecked)
            }
        }
    }

    override fun showRemoveSnackbar(notes: List<Note>) {
        // The number of removed notes fills the format argument of remove_confirm_message. Three
        // notes put 3 into the text.
        val message = String.format(context.resources.getString(R.string.remove_confirm_message), notes.size)
        val snackbar = Snackbar.make(mainCL, R.string.remove_confirm_message, Snackbar.LENGTH_LONG)
        snackbar.setText(message)
        snackbar.setActionTextColor(context.resources.getColor(R.color.colorPrimary))
        // 5000 ms replaces the LENGTH_LONG given to make.
        snackbar.duration = 5000
        // Undo hands the same removed list back to the presenter and empties the adapter.
        snackbar.setAction(R.string.undo_remove) {
            presenter.restoreNotes(notes)
            adapter.clear()
        }
        snackbar.show()
    }

    override fun changeSelectedAll(selected: Boolean, additionalList: List<NotesListAdapter.AdditionalData>) {
        // Skipped while the presenter reports that this view is in its restore state.
        if (!isRestored) {
            adapter.changeSelectedAll(selected, additionalList)
        }
    }

    override fun bindViewHolder(
        viewHolder: NotesItemViewHolder,
        additionalList: List<NotesListAdapter.AdditionalData>,
        position: Int
    ) {
        // The presenter drives binding through this method, passing its list of extra data and the
        // row position.
        adapter.continueBindViewHolder(viewHolder, additionalList, position)
    }

    override fun notifyRecyclerView() {
        adapter.notifyDataSetChanged()
    }

    override fun changeToolbarBack() {
        if (context is ToolbarNotesListener) {
            // The toolbar goes back to default mode only when the host allows it and the presenter
            // is not restoring this view.
            if (!presenter.isInRestoreState(this)) {
                (context as ToolbarNotesListener).onChangeToDefaultMode()
            }
        }
    }

    /**
     * Recomputed on every access from the presenter.
     */
    private val isRestored: Boolean
        get() = presenter.isInRestoreState(this)

    companion object {

        private val TAG = "NotesListFragment"

        // Bundle key for the edit-mode flag, shared by onSaveInstanceState and onViewCreated.
        private val HAS_EDIT_STATE_KEY = "has_edit_state_key"
    }

    override val screen: String
        get() = "notes_screen"
}
