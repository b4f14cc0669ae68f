/*
 * Gives network availability by passing each call straight to NetworkRepository: a one-shot online
 * check as a Single, and a stream of online states as an Observable.
 */
package com.mitavik.mobile.textgrabber.app.interactor.network

import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class NetworkInteractorImpl @Inject constructor(
        private val networkRepository: NetworkRepository
) : NetworkInteractor {
    override fun isNetworkAvailable(): Single<Boolean> {
        return networkRepository.checkOnline()
    }

    override fun observeNetworkState(): Observable<Boolean> {
        return networkRepository.observeOnline()
    }
}
