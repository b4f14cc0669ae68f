/*
 * Acts as a factory function that creates a fresh AppSchedulers on every invocation.
 */
package com.mitavik.mobile.textgrabber.app.data

import com.mitavik.mobile.textgrabber.app.provider.AppSchedulers

internal object InstanceStorageSchedulerProviderClosure2 : () -> AppSchedulers {

    override fun invoke(): AppSchedulers = AppSchedulers()

}
