/*
 * Builds a LeftDrawerPresenter for Toothpick and resolves its Router from the given scope. With no
 * scope annotations, each createInstance call yields a new presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer

import com.mitavik.mobile.textgrabber.app.router.Router
import toothpick.Factory
import toothpick.Scope

class `LeftDrawerPresenter$$Factory` : Factory<LeftDrawerPresenter> {
    override fun createInstance(scope: Scope) = LeftDrawerPresenter(
        getTargetScope(scope).getInstance(Router::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
}
