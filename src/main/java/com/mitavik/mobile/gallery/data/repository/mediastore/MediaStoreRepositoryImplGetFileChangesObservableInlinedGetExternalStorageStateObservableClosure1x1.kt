/*
 * A broadcast receiver that, on each broadcast it receives, pushes the current external storage
 * state string into the given emitter, unless the subscriber has already disposed it.
 */
package com.mitavik.mobile.gallery.data.repository.mediastore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import io.reactivex.ObservableEmitter

class MediaStoreRepositoryImplGetFileChangesObservableInlinedGetExternalStorageStateObservableClosure1x1(
    private val emitter: ObservableEmitter<String>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!emitter.isDisposed) {
            emitter.onNext(Environment.getExternalStorageState())
        }
    }
}
