/*
 * Callbacks for the whole app entering the foreground or the background.
 */
package com.mitavik.mobile.textgrabber.app.provider

interface LifeCycleDelegate {

    fun onAppInForeground()

    fun onAppInBackground()

}
