/*
 * Turns external storage state into an RxJava stream of state strings. Each subscription registers
 * a broadcast receiver, handed the emitter, for media mount, unmount, eject and similar actions,
 * and then emits the current state once.
 */
package com.mitavik.mobile.gallery.data.repository.mediastore

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

class MediaStoreRepositoryImplGetFileChangesObservableInlinedGetExternalStorageStateObservableClosure<T>(val context: Context) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Setup filter
        val filter = IntentFilter().apply {
            // These nine media actions are the only broadcasts this filter lets through to the
            // receiver.
            addAction(Intent.ACTION_MEDIA_REMOVED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            addAction(Intent.ACTION_MEDIA_CHECKING)
            addAction(Intent.ACTION_MEDIA_NOFS)
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_SHARED)
            addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
            addAction(Intent.ACTION_MEDIA_UNMOUNTABLE)
            addAction(Intent.ACTION_MEDIA_EJECT)
        }

        // Listen for state changes
        val receiver = MediaStoreRepositoryImplGetFileChangesObservableInlinedGetExternalStorageStateObservableClosure1x1(emitter)

        // Unregister the listener when it's done
        val disposable = Disposables.fromAction { context.unregisterReceiver(receiver) }

        // Disposing the subscription unregisters the receiver registered below.
        emitter.setDisposable(disposable)
        context.registerReceiver(receiver, filter)

        // Emit first value
        if (!emitter.isDisposed) {
            // Subscribers get the current state at once instead of waiting for the next media
            // broadcast; nothing is sent if the subscription is already disposed.
            emitter.onNext(Environment.getExternalStorageState())
        }
    }
}
