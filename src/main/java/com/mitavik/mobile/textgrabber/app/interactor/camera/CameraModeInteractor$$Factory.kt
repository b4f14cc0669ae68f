/*
 * Builds CameraModeInteractor for Toothpick and takes CameraPreferences from the requesting scope.
 * Because it has no scope annotation, each call makes a new interactor.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences

import toothpick.Factory
import toothpick.Scope

class `CameraModeInteractor$$Factory` : Factory<CameraModeInteractor> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(currentScope: Scope): Scope = currentScope

    override fun createInstance(scope: Scope): CameraModeInteractor =
        CameraModeInteractor(getTargetScope(scope).getInstance(CameraPreferences::class.java))
}
