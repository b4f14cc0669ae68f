/*
 * Builds a RatePresenter for Toothpick by taking a Router and ReminderPreferences from the scope
 * it is given. Each createInstance call constructs a new presenter, and the factory declares no
 * scope or singleton annotation.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us

import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import toothpick.Factory
import toothpick.Scope

class `RatePresenter$$Factory` : Factory<RatePresenter> {

    override fun createInstance(scope: Scope): RatePresenter {
        val presentersScope = getTargetScope(scope)
        return RatePresenter(
                router = presentersScope.getInstance(Router::class.java),
                reminderPreferences = presentersScope.getInstance(ReminderPreferences::class.java)
        )
    }

    override fun hasScopeAnnotation() = false

    /**
     * The caller's scope is returned unchanged, so both dependencies are resolved there.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

}
