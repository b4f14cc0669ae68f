/*
 * Returns a new VersionInfoImpl on every call, with no context or shared state.
 */
package com.mitavik.mobile.textgrabber.app.data

import com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl

internal object InstanceStorageVersionInfoClosure2 : () -> VersionInfoImpl {

    override fun invoke(): VersionInfoImpl = VersionInfoImpl()
}
