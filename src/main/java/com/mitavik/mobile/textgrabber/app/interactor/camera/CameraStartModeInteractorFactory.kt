/*
 * Toothpick factory that builds CameraStartModeInteractor by looking up its two constructor
 * dependencies in the scope it is given. It reports no scope or singleton annotation, and returns
 * the incoming scope as its target.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import toothpick.Factory
import toothpick.Scope

class `CameraStartModeInteractor$$Factory` : Factory<CameraStartModeInteractor> {

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): CameraStartModeInteractor {
    val targetScope = getTargetScope(scope)
    val param1: CameraPreferences = targetScope.getInstance(CameraPreferences::class.java)
    val param2: InstallInfo = targetScope.getInstance(InstallInfo::class.java)
    // Arguments are passed in constructor order: preferences first, then install info.
    return CameraStartModeInteractor(param1, param2)
  }
}
