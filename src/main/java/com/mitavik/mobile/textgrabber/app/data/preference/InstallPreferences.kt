package com.mitavik.mobile.textgrabber.app.data.preference

/** Helps to check installation status of application.*/
interface InstallPreferences {
    /** Returns true if application is installed first time.*/
    val isFirstInstall: Boolean

    /**
     * Write a current version code of first installation.
     *
     * Should be executed only on first app start.
     */
    fun setFirstInstallVersionCodeIfNeed()

    /**
     * Returns the version code on which app was first time installed.
     *
     * return -1 if version was not returned.
     */
    fun getFirstInstallVersionCode(): Int
}
