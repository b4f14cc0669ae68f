/*
 * Toothpick factory that creates a new CameraPresenter on every request. It takes
 * StateMachineDependencies from the given scope, which it uses unchanged as the target scope. No
 * scope annotation is declared.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state.StateMachineDependencies

import toothpick.Factory
import toothpick.Scope

class `CameraPresenter$$Factory` : Factory<CameraPresenter> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope


    override fun createInstance(scope: Scope): CameraPresenter {
        return CameraPresenter(
                getTargetScope(scope).getInstance(StateMachineDependencies::class.java)
        )
    }
}
