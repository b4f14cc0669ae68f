/*
 * Runs a callback when a local broadcast reports that a gallery import has finished. Register it
 * with LocalBroadcastManager using importCompletedFilter, and later call unregister through the
 * same manager.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class GalleryImportCompleteReceiver(val onImportCompleted: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ACTION_GALLERY_IMPORT_COMPLETED == intent.action) {
            onImportCompleted()
        }
    }

    fun unregister(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }

    companion object {
        private const val ACTION_GALLERY_IMPORT_COMPLETED =
            "GalleryImportCompleteReceiver.ACTION_GALLERY_IMPORT_COMPLETED"

        /**
         * This filter uses the same string as ACTION_GALLERY_IMPORT_COMPLETED, so broadcasts it
         * admits pass the action check in onReceive.
         */
        val importCompletedFilter: IntentFilter =
            IntentFilter("GalleryImportCompleteReceiver.ACTION_GALLERY_IMPORT_COMPLETED")
    }
}
