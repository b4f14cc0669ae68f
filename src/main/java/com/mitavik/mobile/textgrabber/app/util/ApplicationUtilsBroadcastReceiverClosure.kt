/*
 * Wraps an Android broadcast receiver as an RxJava ObservableOnSubscribe of Intents. Each
 * subscription registers its own receiver for the filter and forwards matching intents while the
 * emitter is not disposed. Disposing the subscription unregisters that receiver. The stream never
 * completes on its own.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action

class ApplicationUtilsBroadcastReceiverClosure <T>(
    private val context: Context,
    private val filter: IntentFilter
) : ObservableOnSubscribe<Intent> {

    override fun subscribe(emitter: ObservableEmitter<Intent>) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts that arrive after disposal are dropped instead of emitted.
                if (!emitter.isDisposed) {
                    emitter.onNext(intent)
                }
            }
        }

        val unRegisterAction = Action{
            context.unregisterReceiver(broadcastReceiver)
        }
        // The disposable is set before registering, so disposal at any later point unregisters the
        // receiver.
        emitter.setDisposable(Disposables.fromAction(unRegisterAction))

        // Emit the current sticky broadcast, if any
        val intent = context.registerReceiver(broadcastReceiver, filter)
        // registerReceiver returns the current sticky intent for the filter, or null when there is
        // none.
        if (!emitter.isDisposed && (intent != null)) {
            emitter.onNext(intent)
        }
    }

}
