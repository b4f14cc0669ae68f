/*
 * Shows a dialog where the user enters a promo code, asks a presenter to activate it, and then
 * shows the presenter's answers on the input and buttons: errors, the activated state, and locked
 * or unlocked controls. newInstance stores the code and the deep-link source in the arguments, and
 * onViewCreated pre-fills the field from them. The OK button and the keyboard Done action both
 * clear any shown error first and then pass the current text to activatePromocode. Typing also
 * clears a shown error, so a message never stays once the user edits the code.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView
import com.mitavik.mobile.textgrabber.full.R
import kotlinx.android.synthetic.main.fragment_dialog_promocode.*
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter

class PromocodeDialogFragment : MvpAppCompatDialogFragment(),
    PromocodeView,
    TextView.OnEditorActionListener,
    TextWatcher {

    @InjectPresenter
    lateinit var presenter: PromocodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title bar and applies the app's dialog theme; retainInstance keeps
        // this fragment instance when the activity is recreated.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTextGrabber)
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Leaves the keyboard as it was and pans the window so the focused field stays visible;
        // requireNotNull throws if the dialog has no window.
        requireNotNull(dialog.window).setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dialog_promocode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments, so it must come
        // from newInstance; a missing key falls back to an empty field.
        promocodeET.setText(requireArguments().getString(EXTRA_STRING_PROMOCODE, ""))
        promocodeET.setOnEditorActionListener(this)
        promocodeET.addTextChangedListener(this)
        promocodeButtonCancelACB.setOnClickListener {
            dismiss()
        }
        promocodeButtonOkACB.setOnClickListener {
            val promocode = promocodeET.text.toString()
            // Clears the old message before the request, so only an error the presenter sends
            // through showError for this attempt is visible.
            promocodeTIL.isErrorEnabled = false
            presenter.activatePromocode(promocode)
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only acts while an error is shown, so ordinary typing with no error changes nothing.
        if (promocodeTIL.isErrorEnabled) {
            promocodeTIL.isErrorEnabled = false
        }
    }

    override fun afterTextChanged(editable: Editable) {

    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            promocodeTIL.isErrorEnabled = false
            presenter.activatePromocode(view.text.toString())
        }
        // Returning false does not consume the action, so the editor's default handling of Done
        // still runs after the presenter call.
        return false
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun showError(errorMessage: String) {
        promocodeTIL.error = errorMessage
        promocodeTIL.isErrorEnabled = true
    }

    override fun showStatePromocode(isActivated: Boolean) {
        // A false state leaves the view untouched. When the code is active, the field is locked
        // and OK's listener is replaced, so a later tap only closes the dialog and does not
        // activate again.
        if (isActivated) {
            promocodeTIL.hint = requireContext().resources.getString(R.string.promocode_activated_hint_text)
            promocodeET.isEnabled = false
            promocodeButtonOkACB.isEnabled = true
            promocodeButtonOkACB.setOnClickListener { dismiss() }
        }
    }

    override fun showSuccessToast() {
        Toast.makeText(requireContext(), resources.getString(R.string.promocode_activated_hint_text), Toast.LENGTH_SHORT)
            .show()
    }

    override fun lockControls() {
        setInputsEnabled(false)
    }

    override fun unlockControls() {
        setInputsEnabled(true)
    }

    /**
     * Cancel is never disabled here, so the dialog can still be dismissed while the controls are
     * locked.
     */
    fun setInputsEnabled(enabled: Boolean) {
        promocodeET.isEnabled = enabled
        promocodeButtonOkACB.isEnabled = enabled
    }

    companion object {

        private const val EXTRA_STRING_PROMOCODE = "promocode"

        @JvmStatic
        fun newInstance(promocode: String, deepLinkSource: DeepLinkSource): PromocodeDialogFragment {
            val promocodeDialogFragment = PromocodeDialogFragment()
            promocodeDialogFragment.arguments = bundleOf(
                EXTRA_STRING_PROMOCODE to promocode,
                "deeplink_source" to deepLinkSource
            )
            return promocodeDialogFragment
        }
    }
}
