/*
 * Toothpick module that makes NetworkStatus resolve to NetworkStatusImpl, with one instance shared
 * by all injections in the installing scope.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatus
import com.mitavik.mobile.textgrabber.app.data.network.NetworkStatusImpl

import toothpick.config.Module

class NetworkModule : Module() {
    init {
        bind(NetworkStatus::class.java).to(NetworkStatusImpl::class.java).singletonInScope()
    }
}
