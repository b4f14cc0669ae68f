/*
 * Creates SettingsPresenter for Toothpick by looking up each of its nine constructor dependencies
 * in the given scope. The lookups follow the constructor's parameter order. getTargetScope returns
 * the scope it receives unchanged, so the lookups use the scope the presenter was requested from.
 * Both annotation queries return false, so the factory reports neither a scope annotation nor a
 * singleton-in-scope annotation for the presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.settings

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `SettingsPresenter$$Factory` : Factory<SettingsPresenter> {

    override fun createInstance(scope: Scope): SettingsPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are positional. Adding, removing or reordering a constructor parameter needs a
        // matching change to these getInstance calls.
        return SettingsPresenter(
            targetScope.getInstance(Router::class.java),
            targetScope.getInstance(ResourceProvider::class.java),
            targetScope.getInstance(Preference::class.java),
            targetScope.getInstance(CameraPreferences::class.java),
            targetScope.getInstance(PremiumInteractor::class.java),
            targetScope.getInstance(TrialInteractor::class.java),
            targetScope.getInstance(GdprPreferences::class.java),
            targetScope.getInstance(SchedulerProvider::class.java),
            targetScope.getInstance(AnalyticsTracker::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
