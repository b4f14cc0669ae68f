/*
 * Registers the application-wide bindings of the root scope, which every other scope descends
 * from, so these objects can be resolved anywhere. Objects given with toInstance are handed out as
 * they are. The to(...).singletonInScope() bindings are built on their first request and reused
 * after that.
 */
package com.mitavik.mobile.textgrabber.app.di

import android.content.Context
import android.content.pm.PackageManager

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProviderImpl
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.AppSchedulers
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfoImpl

import toothpick.config.Module

class RootModule(context: Context) : Module() {

    init {
        bind(Context::class.java).toInstance(context)
        // App.router and App.appContext are read while this module is constructed, so both must
        // already be set before ToothpickInitializer.initialize runs.
        bind(Router::class.java).toInstance(App.router)
        bind(SchedulerProvider::class.java).to(AppSchedulers::class.java).singletonInScope()
        bind(VersionInfo::class.java).to(VersionInfoImpl::class.java).singletonInScope()
        bind(InstallInfo::class.java).to(InstallInfoImpl::class.java).singletonInScope()
        bind(PackageManager::class.java).toInstance(App.appContext.packageManager)
        bind(ResourceProvider::class.java).to(ResourceProviderImpl::class.java).singletonInScope()
    }
}
