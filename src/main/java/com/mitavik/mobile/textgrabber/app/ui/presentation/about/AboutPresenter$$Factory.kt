/*
 * Toothpick factory that builds an AboutPresenter from the Router found in the given scope. It
 * declares no scope or singleton annotation, so each createInstance call returns a new presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.about

import com.mitavik.mobile.textgrabber.app.router.Router

import toothpick.Factory
import toothpick.Scope

class `AboutPresenter$$Factory` : Factory<AboutPresenter> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): AboutPresenter {
        return AboutPresenter(
                getTargetScope(scope).getInstance(Router::class.java)
        )
    }
}
