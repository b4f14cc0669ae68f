/*
 * Shows the notes list in a RecyclerView and passes user actions to a NotesListPresenter, which
 * calls back through the NotesListView methods to replace, update or rebind rows and to show the
 * undo snackbar. When the hosting context implements ToolbarChangeListener, it receives edit-mode,
 * checked-count and select-all state, and toolbar and confirm-dialog callbacks go back into the
 * presenter. presenter must be assigned before onViewCreated, because setupNewNoteFab builds the
 * adapter there and casts presenter to SelectionListener. The edit flag is saved under
 * "has_edit_state_key" so a recreated view keeps the new-note button hidden while editing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import toothpick.Toothpick
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider
import unnamed.NotesAdapter.NoteSelectionItem

class NotesListFragment : BasePermissionsFragment(),
  NotesToolbarProvider.ToolbarCallback,
  NotesListView,
  ConfirmDialogFragment.ConfirmDialogListener,
  TaskCallbacks {

  /**
   * Last selection flag and count pushed in through updateCheckedState; both are written only when
   * the host implements ToolbarChangeListener.
   */
  private var selectionEnabled = false
  private var selectedCount = 0

  override fun getLayoutRes() = R.layout.fragment_notes_list

  lateinit var presenter: NotesListPresenter

  private lateinit var toolbarChangeListener: ToolbarChangeListener

  lateinit var adapter: NotesAdapter<LanguageSelection, BaseSimpleHolder>

  /**
   * Set by onStateChanged and written into the saved state bundle.
   */
  private var editState = false

  override fun getScreenName(): String {
    return "notes_screen"
  }

  fun createPresenter(): NotesListPresenter {
    // Resolves the presenter from the "NOTE_SCOPE" Toothpick scope, so that scope must be able to
    // supply NotesListPresenter.
    return Toothpick.openScope("NOTE_SCOPE")
      .getInstance(NotesListPresenter::class.java)
  }

  override fun onCancel() {
    if (context is ToolbarChangeListener) {
      // On a tablet the first operand is false, so edit mode is always entered; on a phone it
      // returns early unless isEditModeAllowed() is true.
      if (!DeviceHelper.isTablet() && (DeviceHelper.isTablet() || !toolbarChangeListener.isEditModeAllowed())) {
        return
      }
      (context as ToolbarChangeListener).changeToEditMode()
    }
  }

  override fun scrollUp() {
    // Posting defers the scroll until the current message has finished, so it runs after any list
    // update made in the same pass.
    Handler().post { view!!.findViewById<RecyclerView>(R.id.recyclerRV)!!.layoutManager!!.scrollToPosition(0) }
  }

  override fun addNotesToView(notes: List<LanguageSelection>) {
    adapter.replaceItems(notes)
  }

  override fun showRemoveSnackbar(notes: List<LanguageSelection>) {
    // Puts the number of removed notes into the message, so three notes produce the message with 3
    // filled in.
    val message = String.format(
      requireContext().resources.getString(R.string.remove_confirm_message), notes.size)
    val snackbar = Snackbar.make(view!!.findViewById<CoordinatorLayout>(R.id.mainCL)!!,
      R.string.remove_confirm_message,
      Snackbar.LENGTH_LONG)
    snackbar.setText(message)
    snackbar.setActionTextColor(requireContext().resources.getColor(R.color.error_red))
    // Replaces the LENGTH_LONG duration with an explicit 5000 ms.
    snackbar.setDuration(5000)
    // Undo gives the same removed list back to the presenter through addNotes, then clears the
    // adapter.
    snackbar.setAction(R.string.btn_undo) {
      presenter.addNotes(notes)
      adapter.clear()
    }
    snackbar.show()
  }

  override fun hideEditIcon() {
    toolbarChangeListener.setEditIconVisible(false)
  }

  override fun showEditIcon() {
    toolbarChangeListener.setEditIconVisible(true)
  }

  override fun notifyRecyclerView() {
    adapter.notifyDataSetChanged()
  }

  override fun updateCheckedState(isEnabled: Boolean, selectionEnabled: Boolean, selectedCount: Int) {
    if (context is ToolbarChangeListener) {
      this.selectionEnabled = selectionEnabled
      this.selectedCount = selectedCount
      val toolbar = context as ToolbarChangeListener
      // The checked count goes with isEnabled, and the select-all checkbox follows
      // selectionEnabled.
      toolbar.setCheckedState(isEnabled, selectedCount)
      toolbar.setAllChecked(selectionEnabled)
    }
  }

  override fun onResult(requestCode: Long, data: NoteSelectionItem) {
    // Tapping a checked row does not open it.
    if (!data.isChecked) {
      presenter.openNote(requestCode, data)
    }
  }

  override fun updateNote(note: LanguageSelection) {
    adapter.updateNote(note)
  }

  override fun bindViewHolder(viewHolder: NoteRowViewHolder,
                                  additionalList: List<NoteSelectionItem>,
                                  position: Int) {
    adapter.bindSelectionAt(viewHolder, additionalList, position)
  }


  private fun setupNewNoteFab() {
    setupRecyclerView()
    view!!.findViewById<FloatingActionButton>(R.id.newNoteFAB)!!.setOnClickListener {
      presenter.openCamera()
    }
  }

  override fun onStateChanged(isEditing: Boolean) {
    // Stored before the view check, so the flag is saved even when the button is absent.
    editState = isEditing
    if (view?.findViewById<View>(R.id.newNoteFAB) != null) {
      if (isEditing) {
        presenter.trackNotesScreen()
        view!!.findViewById<FloatingActionButton>(R.id.newNoteFAB)!!.hide()
      } else {
        openNotesListScreen()
        view!!.findViewById<FloatingActionButton>(R.id.newNoteFAB)!!.show()
      }

      if (!DeviceHelper.isTablet()) {
        toolbarChangeListener.setDetailNoteLocked(isEditing)
      }

      // The presenter receives menu action 2 while editing and 1 otherwise.
      presenter.onMenuAction(if (isEditing) 2 else 1)
    }
  }

  override fun selectedAll(edit: Boolean) {
    presenter.updateList(edit)
  }

  override fun onAllChecked(inSelection: Boolean) {
    presenter.updateList(inSelection)
  }

  override fun onNegativeClick(viewMode: Int) {
    presenter.onEmptyAction(viewMode)
  }

  override fun onRemove() {
    presenter.removeSelected()
  }

  override fun changeToolbarBack() {
    if (context is ToolbarChangeListener) {
      // While the presenter reports a restore state for this fragment, the host toolbar keeps its
      // current state.
      if (!presenter.isInRestoreState(this)) {
        (context as ToolbarChangeListener).resetToolbarState()
      }
    }
  }

  private fun isNavigationHandled(): Boolean {
    return presenter.isInRestoreState(this)
  }

  override fun changeSelectedAll(isSelectAll: Boolean, additionalList: List<NoteSelectionItem>) {
    if (!isNavigationHandled())
      // Selection changes are ignored while the presenter is in restore state.
      adapter.applySelection(isSelectAll, additionalList)
  }

  override fun onMerge() {
    // The confirm dialog path at onPositiveClick calls the same method with true.
    presenter.deleteChecked(false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 3000 logs the list screen again.
    if (3000 == requestCode) {
      openNotesListScreen()
    }
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    // If the host does not implement the listener, this field stays uninitialised, and
    // hideEditIcon, showEditIcon and onStateChanged would throw when they read it.
    if (context is ToolbarChangeListener) {
      toolbarChangeListener = context
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("has_edit_state_key", editState)
  }

  private fun setupRecyclerView() {
    // Uses item!!, so the adapter must never bind a null item.
    val viewBinder = { viewHolder: BaseSimpleHolder, _: Int, item: LanguageSelection? ->
      viewHolder.bind(item!!)
    }
    val languageCallback = this
    // Throws ClassCastException if the presenter does not implement SelectionListener.
    val notesListPresenterAsSelectionListener = presenter as SelectionListener
    adapter = NotesAdapter<LanguageSelection, BaseSimpleHolder>(viewBinder,
      languageCallback,
      notesListPresenterAsSelectionListener)

    view!!.findViewById<RecyclerView>(R.id.recyclerRV)!!.layoutManager =
      LinearLayoutManager(context)
    // Adds spacing equal to the list divider height below rows.
    view!!.findViewById<RecyclerView>(R.id.recyclerRV)!!.addItemDecoration(
      BottomSpacingDecoration(context!!,
        RecyclerView.VERTICAL,
        resources.getDimensionPixelOffset(R.dimen.list_divider_height)))

    view!!.findViewById<RecyclerView>(R.id.recyclerRV)!!.adapter = adapter
    view!!.findViewById<RecyclerView>(R.id.recyclerRV)!!.setLongClickable(false)
  }

  private fun openNotesListScreen() {
    presenter.trackEvent(
      FirebaseScreenParameter(requireActivity(), "Notes", "NotesListFragment")
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (DeviceHelper.isTablet()) {
      AppListUtils.hideKeyboard(view)
    }
    setupNewNoteFab()
    // Runs after setupNewNoteFab so the adapter exists when the presenter pushes notes.
    presenter.subscribeToChanges()
    if (savedInstanceState != null) {
      // The FAB stays hidden while the restored list is in edit state
      val isEditing = savedInstanceState.getBoolean("has_edit_state_key")
      view!!.findViewById<FloatingActionButton>(R.id.newNoteFAB)!!.visibility =
        if (!isEditing) View.VISIBLE else View.INVISIBLE
    }
  }

  override fun onStart() {
    super.onStart()
    // On tablets the list screen event is logged on every start.
    if (DeviceHelper.isTablet()) {
      openNotesListScreen()
    }
  }

  override fun onPositiveClick(newState: Int) {
    if (2 == newState) {
      // Only new state 2 triggers deletion; other values do nothing.
      presenter.deleteChecked(true)
    }
  }

  companion object
}
