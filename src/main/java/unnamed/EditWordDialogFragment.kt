/*
 * Dialog for editing one word held in an EditWord with a value, start and end index and row
 * number. The text field is filled from editedWord on resume and copied back into it on pause, and
 * the four fields are saved to and rebuilt from the instance state bundle. The IME done action
 * dismisses the dialog, and a dismissal sends the word to the hosting BasePermissionActivity
 * through onActivityResult with request code 2004 and RESULT_OK when both the view and a word are
 * present.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.arellomobile.mvp.MvpAppCompatDialogFragment

class EditWordDialogFragment : MvpAppCompatDialogFragment(),
        TextView.OnEditorActionListener {
  companion object {

  }

  /**
   * Set by the host through setEditedWord or rebuilt from saved state; while null the field shows
   * empty text and no result is sent.
   */
  private var editedWord: EditWord? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // edit word dialog layout
    return inflater.inflate(R.layout.fragment_dialog_edit_word, container)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface?) {
    sendResult()
    super.onDismiss(dialog)
  }

  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    Logger.debug("EditWord", "action $actionId")
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      dismiss()
    }
    // Returns true for every action id, so the event counts as handled even when it is not done.
    return true
  }

  override fun onPause() {
    super.onPause()
    view?.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)?.let {
      // Keeps the typed text in editedWord so a later resume or state save sees it; does nothing
      // when editedWord is null.
      editedWord?.value = it.text.toString()
    }
  }

  override fun onResume() {
    super.onResume()

    // Example: a value of "cat" sets the text to cat and puts the cursor at index 3, after the
    // last character.
    val editedValue = editedWord?.value ?: ""

    view!!.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)!!
            .setText(editedValue, TextView.BufferType.EDITABLE)

    view!!.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)!!
            .setSelection(editedValue.length)

    view!!.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)!!
            .requestFocus()
  }

  fun setEditedWord(editedWord: EditWord?) {
    this.editedWord = editedWord
  }

  override fun onSaveInstanceState(outState: Bundle) {
    editedWord?.let {
      outState.putString("VALUE", it.value)
      outState.putInt("START_INDEX", it.startIndex)
      outState.putInt("END_INDEX", it.endIndex)
      outState.putInt("ROW_NUMBER", it.rowNumber)
    }
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val dialog = getDialog()
    // Asks for the soft keyboard to be visible when the dialog window opens.
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

    savedInstanceState?.let {
      // Any saved bundle replaces the current word; missing keys give an empty value and indices
      // of 0.
      val value = it.getString("VALUE", "")
      val startIndex = it.getInt("START_INDEX")
      val endIndex = it.getInt("END_INDEX")
      val rowNumber = it.getInt("ROW_NUMBER")
      editedWord = EditWord(value, startIndex, endIndex, rowNumber)
    }

    view.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)!!.setOnEditorActionListener(this)

    view.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)!!.run {
      isFocusableInTouchMode = true
    }

  }

  private fun sendResult() {
    view ?: return
    // Returns without sending anything if the view or the text field is gone.
    view!!.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET) ?: return
    editedWord?.let {
      // Takes the text straight from the field rather than relying on the copy made in onPause.
      it.value = view!!.findViewById<AppCompatEditText>(R.id.fragmentDialogEditWordET)!!.text.toString()
    }

    editedWord?.let {
      // The intent uses the same keys as the saved state and is handed to the activity's
      // onActivityResult by a direct call, which requires the host activity to be a
      // BasePermissionActivity.
      Intent().apply {
        putExtra("VALUE", it.value)
        putExtra("START_INDEX", it.startIndex)
        putExtra("END_INDEX", it.endIndex)
        putExtra("ROW_NUMBER", it.rowNumber)
        // 2004 is the request code of the edit word dialog
        (activity as BasePermissionActivity).onActivityResult(2004,
          Activity.RESULT_OK,
          this)
      }
    }
  }
}
