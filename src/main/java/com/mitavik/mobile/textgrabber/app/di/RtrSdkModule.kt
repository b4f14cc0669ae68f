/*
 * Provides one RtrEngineHolder per RTR_SDK_SCOPE, and the camera and preview scopes opened beneath
 * it share that holder.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder

import toothpick.config.Module

class RtrSdkModule : Module() {

    init {
        bind(RtrEngineHolder::class.java).singletonInScope()
    }
}
