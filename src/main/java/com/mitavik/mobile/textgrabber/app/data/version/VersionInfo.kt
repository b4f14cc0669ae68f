package com.mitavik.mobile.textgrabber.app.data.version

interface VersionInfo {

    /**
     * Return complete version of application in user friendly format.
     */
    val versionName: String

    /**
     * Return version code of application.
     */
    val versionCode: Int

    /**
     * Return part number of application.
     */
    val partNumber: Int
}
