/*
 * Reports network connectivity as an Observable of Booleans. Each subscription first emits the
 * current state from NetworkUtils. It then registers a connectivity broadcast receiver that emits
 * again only when the state differs from the last value seen. Disposing the subscription
 * unregisters that receiver. The last seen state lives in one field of this instance, shared by
 * every subscription.
 */
package com.mitavik.mobile.textgrabber.app.data.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION

import com.mitavik.mobile.textgrabber.app.util.NetworkUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import javax.inject.Inject

class NetworkStatusImpl @Inject constructor(private val context: Context) : NetworkStatus {
    /**
     * Last reported state, written by the first emission and by the receiver, and compared against
     * to suppress repeated values.
     */
    private var isNetworkConnected: Boolean = false

    override fun isNetworkAvailableObservable(): Observable<Boolean> {
        return Observable.create { emitter ->
            getObservableBody(emitter)
        }
    }

    private fun getObservableBody(emitter: ObservableEmitter<Boolean>) {
        pushFirstEvent(emitter)
        val receiver = Receiver(emitter)
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(CONNECTIVITY_ACTION)
        })
        // Without this, the receiver would stay registered with the context after the subscriber
        // disposes.
        emitter.setCancellable {
            context.unregisterReceiver(receiver)
        }
    }

    private fun pushFirstEvent(emitter: ObservableEmitter<Boolean>) {
        isNetworkConnected = isNetworkConnected()
        emitter.onNext(isNetworkConnected)
    }

    private fun isNetworkConnected(): Boolean {
        return NetworkUtils.isNetworkConnected()
    }

    private inner class Receiver(private val emitter: ObservableEmitter<Boolean>) : BroadcastReceiver() {
        // Emits only when the connection state actually changes.
        override fun onReceive(context: Context, intent: Intent?) {
            val newState = isNetworkConnected()
            if (newState != isNetworkConnected) {
                isNetworkConnected = newState
                emitter.onNext(isNetworkConnected)
            }
        }
    }
}
