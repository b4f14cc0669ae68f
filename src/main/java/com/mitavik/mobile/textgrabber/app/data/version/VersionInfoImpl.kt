/*
 * Supplies fixed version values; each lazy delegate evaluates its literal once, on first read.
 */
package com.mitavik.mobile.textgrabber.app.data.version

import javax.inject.Inject

class VersionInfoImpl @Inject constructor() : VersionInfo {

    override val versionName by lazy {
        "2.5.1.19"
    }

    override val versionCode: Int by lazy {
        246
    }

    override val partNumber by lazy {
        9
    }
}
