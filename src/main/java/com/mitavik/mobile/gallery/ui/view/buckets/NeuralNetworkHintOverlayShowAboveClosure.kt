/*
 * Cancel listener for the overlay's dialog: it runs the overlay's callback, then drops the dialog
 * reference so a later dismiss() has nothing to close.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.content.DialogInterface

class NeuralNetworkHintOverlayShowAboveClosure(
    private val overlay: NeuralNetworkHintOverlay
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface) {
        overlay.onCancelListener()
        overlay.hintDialog = null
    }
}
