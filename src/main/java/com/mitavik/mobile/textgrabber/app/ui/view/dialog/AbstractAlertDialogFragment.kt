/*
 * Builds an AlertDialog from two hooks a subclass supplies: onCreateDialogView for an optional
 * content view and onCreateDialog(builder, state) for buttons and other builder setup.
 * onCreateDialog(Bundle) inflates the view, runs onViewCreated on it, lets the subclass configure
 * the builder, then registers itself as the show listener. requestCode survives recreation in a
 * nested bundle written in onSaveInstanceState and read back in onCreate. When a subclass passes
 * this fragment as a button listener, clicks become results sent to the target fragment, the
 * parent fragment or an ActivityResultListener activity, in that order.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.legacy.more.UIUtils
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.sylavan.twinkle.app.ActivityResultListener

abstract class AbstractAlertDialogFragment : MvpAppCompatDialogFragment(), DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    companion object {
        private const val KEY_ALERT_DIALOG_STATE = "alert_dialog_state"
        private const val KEY_REQUEST_CODE = "request_code"
    }

    /**
     * Zero means no request code; clicks send a result only when this or targetRequestCode is
     * non-zero.
     */
    var requestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state requestCode keeps its default of 0.
        savedInstanceState?.getBundle(KEY_ALERT_DIALOG_STATE)?.apply {
            requestCode = getInt(KEY_REQUEST_CODE, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context

        val builder = AlertDialog.Builder(context)

        val inflater = LayoutInflater.from(context)

        // Will be attached to hierarchy using builder
        val dialogView = onCreateDialogView(inflater, null, savedInstanceState)
        // In dialog mode onCreateView returns null, so the framework does not call onViewCreated;
        // it is called here instead.
        if (dialogView != null) {
            onViewCreated(dialogView, savedInstanceState)
            builder.setView(dialogView)
        }

        // The subclass configures the builder after the content view is already attached to it.
        onCreateDialog(builder, savedInstanceState)

        return builder.create().apply {
            setOnShowListener(this@AbstractAlertDialogFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When shown as a dialog the view lives inside the AlertDialog, so no fragment view is
        // returned; embedded use inflates the same view directly.
        return if (showsDialog) {
            null
        } else {
            onCreateDialogView(inflater, container, savedInstanceState)
        }
    }

    override fun onShow(dialog: DialogInterface) {
        onShow()
    }

    fun onShow() {}

    fun <V : View> findView(root: View?, id: Int): V? {
        // Throws IllegalStateException when root is null.
        checkNotNull(root) { "Did you try to find view when fragment's view is not created?" }
        return UIUtils.findView(root, id)
    }

    abstract fun onCreateDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?)
    abstract fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val bundle = Bundle()
        bundle.putInt(KEY_REQUEST_CODE, requestCode)

        // Read back in onCreate under the same two keys.
        outState.putBundle(KEY_ALERT_DIALOG_STATE, bundle)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other button, such as neutral, is ignored.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> onPositiveButtonClick()
            DialogInterface.BUTTON_NEGATIVE -> onNegativeButtonClick()
        }
    }

    protected fun onPositiveButtonClick() {
        if (requestCode != 0 || targetRequestCode != 0) {
            // BUTTON_POSITIVE is -1, the same value as Activity.RESULT_OK.
            sendResultToTarget(DialogInterface.BUTTON_POSITIVE, Intent())
        }
    }

    protected fun onNegativeButtonClick() {
        if (requestCode != 0 || targetRequestCode != 0) {
            sendResultToTarget(Activity.RESULT_CANCELED, Intent())
        }
    }

    protected fun sendResultToTarget(resultCode: Int, data: Intent?) {
        val targetFragment: Fragment? = targetFragment
        val parentFragment: Fragment? = parentFragment
        val activity = activity

        // The target fragment gets targetRequestCode, while the parent fragment and the activity
        // get requestCode; if none applies, the result is dropped.
        if (targetFragment != null) {
            targetFragment.onActivityResult(targetRequestCode, resultCode, data)
        } else if (parentFragment != null) {
            parentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (activity is ActivityResultListener) {
            activity.onActivityResult(requestCode, resultCode, data)
        }
    }
}
