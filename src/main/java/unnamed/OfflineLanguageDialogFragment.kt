/*
 * Fullscreen dialog that lists offline language pairs and passes selections to a
 * LanguageListPresenter. The inflated view is kept in dialogView from onViewCreated until
 * onDestroyView; setupListAdapter needs it and creates the adapter that showList fills, so
 * showList must follow setupListAdapter. Picking a row goes through ItemListener to the presenter,
 * sendToActivityResult reports request code 2000 and dismisses, and every destroy reports request
 * code 3000 with an empty intent.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import toothpick.Toothpick

class OfflineLanguageDialogFragment : AlertDialogFragment(), LanguageListView {

  companion object {

    fun newInstance(): OfflineLanguageDialogFragment = OfflineLanguageDialogFragment()
  }

  interface LanguageSelectListener : ItemCallback {
    fun onItemSelected(item: LanguageSelection.LanguagePair)
  }

  // dialog layout
  private @LayoutRes
  val layoutRes = R.layout.fragment_dialog_offline_language

  /**
   * Must be assigned before onResume or the first item click, otherwise access throws.
   */
  lateinit var presenter: LanguageListPresenter
  /**
   * Created only in setupListAdapter; calling showList earlier throws.
   */
  private lateinit var adapter: LanguageAdapter<Any>

  private var dialogView: View? = null

  override fun configureDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?) {

  }

  /**
   * Each row's bind gets the shared ItemListener and selectedPair; a missing dialogView or missing
   * rv_languages both throw IllegalArgumentException.
   */
  override fun setupListAdapter(selectedPair: Any) {
    val itemListener = ItemListener()
    dialogView?.let {
      val rvLanguages = it.findViewById<RecyclerView>(R.id.rv_languages)
      if (rvLanguages != null) {
        rvLanguages.layoutManager = LinearLayoutManager(requireContext())
        adapter = LanguageAdapter { itemVh, itemPosition, item ->
          (itemVh as ItemViewHolder).bind(item, itemListener, selectedPair)
        }
        rvLanguages.adapter = adapter
      } else {
        throw IllegalArgumentException("dialogView can't be null!")
      }
    } ?: throw IllegalArgumentException("dialogView can't be null!")
  }

  override fun showList(list: List<Any>) {
    adapter.clear()
    // Items are added at the adapter's item count as it stands after clear.
    adapter.addItems(list, adapter.itemCount)
  }

  override fun sendToActivityResult() {
    val intent = Intent()
    setRequestCode(2000)
    sendResult(android.app.Activity.RESULT_OK, intent)
    dismiss()
  }

  inner class ItemListener : LanguageSelectListener {
    override fun onItemSelected(item: LanguageSelection.LanguagePair) {
      presenter.onLanguageSelected(item)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses the FullscreenDialog style for the dialog window.
    setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(layoutRes, container, false)
  }

  override fun onDestroy() {
    // Runs on every destroy, including after sendToActivityResult has already sent code 2000, so
    // the host can get both results.
    setRequestCode(3000)
    sendResult(android.app.Activity.RESULT_OK, Intent())

    super.onDestroy()

  }

  override fun onDestroyView() {
    dialogView = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    // Here, we are making the layout for our dialog
    val dialog = dialog
    // Setting both dimensions to MATCH_PARENT makes the window fill the screen; this is reapplied
    // on each resume.
    val window = dialog.window!!
    val layoutParams = window.attributes
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    window.attributes = layoutParams
    // Sends the activity, a screen title and the class name to the presenter on every resume.
    presenter.onDataSubmitted(FirebaseScreenParameter(
            requireActivity(),
            "Languages Offline",
            "OfflineLanguageDialogFragment"))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialogView = view

    view.findViewById<View>(R.id.btn_back)!!.setOnClickListener { dismiss() }
  }

  fun createPresenter(): LanguageListPresenter {
    // Resolves a presenter from the "ROOT_SCOPE" scope and returns it without storing it in
    // presenter.
    return Toothpick
            .openScope("ROOT_SCOPE")
            .getInstance(LanguageListPresenter::class.java)
  }
}
