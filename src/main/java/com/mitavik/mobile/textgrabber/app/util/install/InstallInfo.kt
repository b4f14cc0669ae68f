/*
 * Read-only facts about how and when the app was installed.
 */
package com.mitavik.mobile.textgrabber.app.util.install

interface InstallInfo {

    val isFirstInstall: Boolean

    val firstInstallTimeInMillis: Long

    val lastUpdateTimeInMillis: Long

    val installSourcePackageName: String?
}
