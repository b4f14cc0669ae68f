/*
 * Shows a hint dialog placed at an anchor view's screen position and tells the caller when the
 * user closes it. showAbove closes any open dialog, sizes spacer views from the anchor's
 * coordinates and attaches a cancel listener. Tapping the clip area or the OK button cancels the
 * dialog, which runs onCancelListener and clears hintDialog.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.app.Dialog
import android.content.Context
import android.view.View
import com.mitavik.mobile.textgrabber.full.R

class NeuralNetworkHintOverlay(
    private val context: Context,
    val onCancelListener: () -> Unit
) {
    /**
     * Reused buffer for getLocationOnScreen: index 0 receives x and index 1 receives y, in pixels.
     */
    private val location = IntArray(2)
    var hintDialog: HintDialog? = null

    /**
     * Does nothing when no dialog is open. Unlike cancel, dismiss does not run the cancel
     * listener, so onCancelListener is not called here.
     */
    fun dismiss() {
        hintDialog?.dismiss()
        hintDialog = null
    }

    // Shows the hint dialog over the anchor: the axis views push the clip view to the anchor's place
    fun showAbove(anchor: View) {
        dismiss()
        anchor.getLocationOnScreen(location)
        hintDialog = HintDialog(context).also {
            // Example: an anchor at (40, 300) that is 120 px tall gives a 40 px wide x spacer, a
            // 300 px tall y spacer and a 120 px tall clip view, all set before show().
            it.xAxisView.layoutParams.width = location[0]
            it.yAxisView.layoutParams.height = location[1]
            it.clipView.layoutParams.height = anchor.height
            it.setOnCancelListener(NeuralNetworkHintOverlayShowAboveClosure(this))
            it.show()
        }
    }

    class HintDialog(
        context: Context
    ) : Dialog(context, R.style.Theme_Mitavik_Mobile_Gallery_Dialog_NeuralNetworkHint) {

        val xAxisView: View
        val yAxisView: View
        val clipView: View

        init {
            setContentView(R.layout.dialog_neural_network_hint_overlay)

            xAxisView = findViewById<View>(R.id.xView)!!
            yAxisView = findViewById<View>(R.id.yView)!!
            clipView = findViewById<View>(R.id.clipView)!!
            // Both taps cancel the dialog, so either one goes through
            // NeuralNetworkHintOverlayShowAboveClosure.
            clipView.setOnClickListener(HintDialogClickListener(0, this))
            findViewById<View>(R.id.okButton)!!
                .setOnClickListener(HintDialogClickListener(1, this))
        }

        class HintDialogClickListener(
            private val index: Int,
            private val dialog: HintDialog
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                when (index) {
                    0 -> dialog.cancel()
                    1 -> dialog.cancel()
                    else -> throw NullPointerException()
                }
            }
        }
    }
}
