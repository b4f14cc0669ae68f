/*
 * Answers install questions by querying PackageManager about the app's own package on each
 * property read; only the package name and the manager are kept from the Context.
 */
package com.mitavik.mobile.textgrabber.app.util.install

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

class InstallInfoImpl @Inject constructor(context: Context) : InstallInfo {

    private val packageName: String = context.packageName
    private val packageManager: PackageManager = context.packageManager

    override val installSourcePackageName: String?
        get() {
            // Null when no installer is recorded for the package.
            return packageManager.getInstallerPackageName(packageName)
        }

    override val firstInstallTimeInMillis: Long
        get() {
            return packageManager
                    .getPackageInfo(packageName, 0)
                    .firstInstallTime
        }

    override val lastUpdateTimeInMillis: Long
        get() {
            return packageManager
                    .getPackageInfo(packageName, 0)
                    .lastUpdateTime
        }

    /**
     * Equal times mean the app was never updated: 1000 and 1000 give true, and a later update
     * raises lastUpdate, giving false.
     */
    override val isFirstInstall: Boolean
        get() = firstInstallTimeInMillis == lastUpdateTimeInMillis

    companion object {

        private const val TAG = "InstallInfoImpl"
    }
}
