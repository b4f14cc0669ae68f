/*
 * Turns activity and memory callbacks into app-wide foreground and background events for a
 * LifeCycleDelegate. The first activity resumed after creation, or after the UI was hidden,
 * reports foreground. A TRIM_MEMORY_UI_HIDDEN trim reports background. The instance has to be
 * registered both as activity lifecycle callbacks and as component callbacks for both events to
 * fire.
 */
package com.mitavik.mobile.textgrabber.app.provider

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle

class LifecycleCallbacksHandler(
        private val lifeCycleDelegate: LifeCycleDelegate
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Stops repeat foreground events: only the UI-hidden trim clears this flag, so moving between
     * the app's own activities fires nothing.
     */
    private var appInForeground = false

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (!appInForeground) {
            appInForeground = true
            lifeCycleDelegate.onAppInForeground()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            appInForeground = false
            lifeCycleDelegate.onAppInBackground()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {

    }

    override fun onLowMemory() {

    }

}
