/*
 * Reports whether the device has a connected active network, either once as a Single or as an
 * Observable that re-checks on every broadcast the receiver closure delivers. Both paths ask
 * ConnectivityManager for its active network info and count a missing one as offline.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.mitavik.mobile.textgrabber.app.util.ApplicationUtilsBroadcastReceiverClosure
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class NetworkRepositoryImpl @Inject constructor(private val context: Context) : NetworkRepository {

    /**
     * The state is read when this method is called, not when the Single is subscribed, so a reused
     * Single keeps its old answer.
     */
    override fun checkOnline(): Single<Boolean> {
        val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val netInfo = conMgr.activeNetworkInfo
        return Single.just(netInfo != null && netInfo.isConnected)
    }

    override fun observeOnline(): Observable<Boolean> {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        val receiver = ApplicationUtilsBroadcastReceiverClosure<Intent>(context, filter)

        // The intent contents are ignored; each one only triggers a fresh query of the active
        // network.
        return Observable.create(receiver).map {
            val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val netInfo = conMgr.activeNetworkInfo
            netInfo != null && netInfo.isConnected
        }
    }
}
