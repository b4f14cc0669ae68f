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
import unnamed.NotesAdapter.NoteSelectionItem

class NotesListFragment : BasePermissionsFragment(),
  ToolbarListener,
  NotesListView,
  LanguageSelectListener,
  TaskCallbacks {

  private var selectionEnabled = false
  private var selectedCount = 0

  override val layoutRes = R.layout.fragment_notes_list

  lateinit var presenter: NotesListPresenter

  private lateinit var toolbarChangeListener: SettingsView2

  lateinit var adapter: NotesAdapter<LanguageSelection, NoteItemViewHolder>

  private var editState = false

  override fun getScreenName(): String {
    return "notes_screen"
  }

  fun createPresenter(): NotesListPresenter {
    return Toothpick.openScope("NOTE_SCOPE")
      .getInstance(NotesListPresenter::class.java)
  }

  override fun onCancel() {
    if (context is SettingsView2) {
      if (!DeviceHelper.isTablet() && (DeviceHelper.isTablet() || !toolbarChangeListener.isConnected())) {
        return
      }
      (context as SettingsView2).hideProgress()
    }
  }

  override fun scrollToTop() {
    Handler().post { requireView().findViewById<RecyclerView>(R.id.recyclerRV).layoutManager.scrollToPosition(0) }
  }

  override fun showNotes(notes: List<LanguageSelection>) {
    adapter.setItems(notes)
  }

  override fun showRemoveConfirmation(notes: List<LanguageSelection>) {
    val message = String.format(
      requireContext().resources.getString(R.string.remove_confirm_message), notes.size)
    val snackbar = Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.mainCL),
      R.string.remove_confirm_message,
      Snackbar.LENGTH_LONG)
    snackbar.setText(message)
    snackbar.setActionTextColor(requireContext().resources.getColor(R.color.error_red))
    snackbar.setDuration(5000)
    snackbar.setAction(R.string.btn_undo) {
      presenter.addNotes(notes)
      adapter.clear()
    }
    snackbar.show()
  }

  override fun exitToolbarEditMode() {
    toolbarChangeListener.setPrivacyEnabled(false)
  }

  override fun enterToolbarEditMode() {
    toolbarChangeListener.setPrivacyEnabled(true)
  }

  override fun refreshList() {
    adapter.notifyDataSetChanged()
  }

  override fun updateToolbar(isEnabled: Boolean, selectionEnabled: Boolean, selectedCount: Int) {
    if (context is SettingsView2) {
      this.selectionEnabled = selectionEnabled
      this.selectedCount = selectedCount
      val toolbar = context as SettingsView2
      toolbar.setSettingEnabled(isEnabled, selectedCount)
      toolbar.setAnalyticsEnabled(selectionEnabled)
    }
  }

  override fun onResult(requestCode: Long, data: NoteSelectionItem) {
    if (!data.isChecked) {
      presenter.openNote(requestCode, data)
    }
  }

  override fun addNote(note: LanguageSelection) {
    adapter.addItem(note)
  }

  override fun bindNoteViewHolder(viewHolder: NoteRowViewHolder,
                                  additionalList: List<NoteSelectionItem>,
                                  position: Int) {
    adapter.bindAdditionalData(viewHolder, additionalList, position)
  }


  private fun setupNewNoteFab() {
    setupRecyclerView()
    requireView().findViewById<FloatingActionButton>(R.id.newNoteFAB).setOnClickListener {
      presenter.openCamera()
    }
  }

  override fun setEditState(isEditing: Boolean) {
    editState = isEditing
    if (view?.findViewById<View>(R.id.newNoteFAB) != null) {
      if (isEditing) {
        presenter.trackNotesScreen()
        requireView().findViewById<FloatingActionButton>(R.id.newNoteFAB).hide()
      } else {
        openNotesListScreen()
        requireView().findViewById<FloatingActionButton>(R.id.newNoteFAB).show()
      }

      if (!DeviceHelper.isTablet()) {
        toolbarChangeListener.setNotificationsEnabled(isEditing)
      }

      presenter.onMenuAction(if (isEditing) 2 else 1)
    }
  }

  override fun setSelectionLocked(edit: Boolean) {
    presenter.updateList(edit)
  }

  override fun setSelectionEnabled(inSelection: Boolean) {
    presenter.updateList(inSelection)
  }

  override fun onViewModeChanged(viewMode: Int) {
    presenter.onEmptyAction(viewMode)
  }

  override fun onRefresh() {
    presenter.removeSelected()
  }

  override fun handleBackPress() {
    if (context is SettingsView2) {
      if (!presenter.isNavigationHandled(this)) {
        (context as SettingsView2).showProgress()
      }
    }
  }

  private fun isNavigationHandled(): Boolean {
    return presenter.isNavigationHandled(this)
  }

  override fun updateSelection(isSelectAll: Boolean, additionalList: List<NoteSelectionItem>) {
    if (!isNavigationHandled())
      adapter.updateSelection(isSelectAll, additionalList)
  }

  override fun onMerge() {
    presenter.deleteChecked(false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (3000 == requestCode) {
      openNotesListScreen()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is SettingsView2) {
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
    val viewBinder = { viewHolder: NoteItemViewHolder, _: Int, item: LanguageSelection ->
      viewHolder.bind(item)
    }
    val languageCallback = this
    val notesListPresenterAsSelectionListener = presenter as SelectionListener
    adapter = NotesAdapter<LanguageSelection, NoteItemViewHolder>(viewBinder,
      languageCallback,
      notesListPresenterAsSelectionListener)

    requireView().findViewById<RecyclerView>(R.id.recyclerRV).layoutManager =
      LinearLayoutManager(context)
    requireView().findViewById<RecyclerView>(R.id.recyclerRV).addItemDecoration(
      BottomSpacingDecoration(context!!,
        RecyclerView.VERTICAL,
        resources.getDimensionPixelOffset(R.dimen.list_divider_height)))

    requireView().findViewById<RecyclerView>(R.id.recyclerRV).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.recyclerRV).setLongClickable(false)
  }

  private fun openNotesListScreen() {
    presenter.trackEvent(
      FirebaseScreenParameter(requireActivity(), "Notes", "NotesListFragment")
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (DeviceHelper.isTablet()) {
      ViewHelper.adjustLayout(view)
    }
    setupNewNoteFab()
    presenter.subscribeToChanges()
    if (savedInstanceState != null) {
      // The FAB stays hidden while the restored list is in edit state
      val isEditing = savedInstanceState.getBoolean("has_edit_state_key")
      requireView().findViewById<FloatingActionButton>(R.id.newNoteFAB).visibility =
        if (!isEditing) View.VISIBLE else View.INVISIBLE
    }
  }

  override fun onStart() {
    super.onStart()
    if (DeviceHelper.isTablet()) {
      openNotesListScreen()
    }
  }

  override fun onScrollStateChanged(newState: Int) {
    if (2 == newState) {
      presenter.deleteChecked(true)
    }
  }

  companion object
}
