package com.mitavik.mobile.gallery.ui.view.buckets

import android.app.Dialog
import android.content.Context
import android.view.View
import com.mitavik.mobile.textgrabber.full.R

class NeuralNetworkHintOverlay(
    private val context: Context,
    val onCancelListener: () -> Unit
) {
    private val location = IntArray(2)
    var hintDialog: HintDialog? = null

    fun dismiss() {
        hintDialog?.dismiss()
        hintDialog = null
    }

    class HintDialog(
        context: Context
    ) : Dialog(context, R.style.Theme_Mitavik_Mobile_Gallery_Dialog_NeuralNetworkHint) {

        private val xAxisView: View
        private val yAxisView: View
        private val clipView: View

        init {
            setContentView(R.layout.dialog_neural_network_hint_overlay)

            xAxisView = findViewById(R.id.xView)
            yAxisView = findViewById(R.id.yView)
            clipView = findViewById(R.id.clipView)
            clipView.setOnClickListener(HintDialogClickListener(0, this))
            findViewById<View>(R.id.okButton)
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
