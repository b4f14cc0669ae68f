/*
 * Tracks install state in two ways: isFirstInstall compares the package's first-install and
 * last-update timestamps from PackageManager, while a private SharedPreferences file holds the
 * version code recorded on first run. setFirstInstallVersionCodeIfNeed writes
 * versionInfo.versionCode only while getFirstInstallVersionCode still returns its -1 default, so
 * later calls keep the first stored value.
 */
package com.mitavik.mobile.textgrabber.app.data.preference

import android.content.Context
import android.content.pm.PackageManager

import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo

class InstallPreferencesImpl(private val context: Context,
                             private val versionInfo: VersionInfo) : InstallPreferences {

    companion object {
        private const val INSTALL_PREFERENCES_FILE = "INSTALL_PREFERENCES_FILE"
        private const val FIRST_INSTALL_VERSION = "FIRST_INSTALL_VERSION"
    }

    /**
     * Opened lazily, so the file is read only when a version-code method first runs;
     * isFirstInstall never touches it.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences(INSTALL_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override val isFirstInstall: Boolean
        get() {
            try {
                val packageName = context.packageName
                val firstInstallTime = context.packageManager.getPackageInfo(packageName,
                                                                             0).firstInstallTime
                val lastUpdateTime = context.packageManager.getPackageInfo(packageName,
                                                                           0).lastUpdateTime
                // Equal timestamps mean the package has not been updated since it was installed.
                return firstInstallTime == lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                // Shouldn't happen.
                e.printStackTrace()
                // A failed package lookup is reported as not a first install.
                return false
            }
        }

    override fun setFirstInstallVersionCodeIfNeed() {
        val firstInstallVersion = getFirstInstallVersionCode()
        if (firstInstallVersion == -1) {
            sharedPreferences.edit().putInt(FIRST_INSTALL_VERSION, versionInfo.versionCode).apply()
        }
    }

    override fun getFirstInstallVersionCode(): Int {
        return sharedPreferences.getInt(FIRST_INSTALL_VERSION, -1)
    }
}
