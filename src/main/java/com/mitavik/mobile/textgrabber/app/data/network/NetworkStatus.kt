/*
 * Declares a source of network-availability updates as a Boolean stream.
 */
package com.mitavik.mobile.textgrabber.app.data.network

import io.reactivex.Observable

interface NetworkStatus {
    fun isNetworkAvailableObservable(): Observable<Boolean>
}
