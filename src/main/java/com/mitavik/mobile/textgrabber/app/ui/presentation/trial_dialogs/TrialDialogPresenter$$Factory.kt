/*
 * Builds a TrialDialogPresenter for Toothpick by resolving a Router and a TrialDialogContent from
 * the given scope and passing them to the constructor in that order.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs

import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.content.TrialDialogContent
import toothpick.Factory
import toothpick.Scope

class `TrialDialogPresenter$$Factory` : Factory<TrialDialogPresenter> {
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): TrialDialogPresenter {
        val targetScope = getTargetScope(scope)
        return TrialDialogPresenter(targetScope.getInstance(Router::class.java), targetScope.getInstance(TrialDialogContent::class.java))
    }

    /**
     * Both flags are false, so the presenter is neither cached as a singleton nor tied to a scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
