/*
 * A dialog for editing the text of one EditWord that sends the edited word back to its activity.
 * editWord should be set before the dialog resumes, or the field starts empty. onResume loads the
 * text into the EditText, and onPause and onDismiss copy it back. On dismiss, the value, indices
 * and row are passed as extras to the activity's onActivityResult with request code 2004. The IME
 * Done action dismisses the dialog, and the word survives recreation through onSaveInstanceState
 * and onViewCreated.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.EditWord
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.utils.Logger

import kotlinx.android.synthetic.main.fragment_dialog_edit_word.*

import moxy.MvpAppCompatDialogFragment

class EditWordDialogFragment : MvpAppCompatDialogFragment(), TextView.OnEditorActionListener {

    var editWord: EditWord? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {

        // If the view is already gone at dismiss time, no result is sent.
        if (fragmentDialogEditWordET != null) {
            editWord?.apply {
                value = fragmentDialogEditWordET.text.toString()
            }

            // The extras use the same keys as the saved-state bundle. The activity must be a
            // BaseActivity or the cast throws, and its onActivityResult is called directly.
            editWord?.let { editWord ->
                Intent().apply {
                    putExtra("VALUE", editWord.value)
                    putExtra("START_INDEX", editWord.startIndex)
                    putExtra("END_INDEX", editWord.endIndex)
                    putExtra("ROW_NUMBER", editWord.rowNumber)
                    (activity as BaseActivity).onActivityResult(2004, Activity.RESULT_OK, this)
                }
            }
        }

        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()

        // onPause runs before state is saved, so copying the text here makes onSaveInstanceState
        // store the latest edit.
        fragmentDialogEditWordET?.let { editText ->
            editWord?.apply {
                value = editText.text.toString()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val value = editWord?.value ?: ""
        // The cursor goes after the last character: for "cat" the selection is at 3.
        fragmentDialogEditWordET.let { editText ->
            editText.setText(value, TextView.BufferType.EDITABLE)
            editText.setSelection(value.length)
            editText.requestFocus()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        editWord?.let { editWord ->
            outState.putString("VALUE", editWord.value)
            outState.putInt("START_INDEX", editWord.startIndex)
            outState.putInt("END_INDEX", editWord.endIndex)
            outState.putInt("ROW_NUMBER", editWord.rowNumber)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_edit_word, container)

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        Logger.v("EditWord", "action $actionId")
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dismiss()
        }
        // Every editor action is reported as handled, not just Done.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // If the saved bundle lacks these keys, the word is still built, with empty text and zero
        // indices, so editWord is non-null after any recreation.
        savedInstanceState?.let { bundle ->
            val value = bundle.getString("VALUE", "")
            val startIndex = bundle.getInt("START_INDEX")
            val endIndex = bundle.getInt("END_INDEX")
            val rowNumber = bundle.getInt("ROW_NUMBER")

            this.editWord = EditWord(
                value,
                startIndex,
                endIndex,
                rowNumber
            )

        }

        fragmentDialogEditWordET.setOnEditorActionListener(this)
        fragmentDialogEditWordET.isFocusableInTouchMode = true
    }
}
