/*
 * Builds CameraRealtimeRecognitionInteractorImpl for Toothpick without reflection. It declares no
 * scope or singleton annotation, so it returns a new instance on every call.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor

import toothpick.Factory
import toothpick.Scope

class `CameraRealtimeRecognitionInteractorImpl$$Factory` : Factory<CameraRealtimeRecognitionInteractorImpl> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(currentScope: Scope): Scope = currentScope

    override fun createInstance(scope: Scope): CameraRealtimeRecognitionInteractorImpl {
        // Both dependencies come from the requesting scope. They must be bound there or in an
        // ancestor scope, or the lookup fails.
        val targetScope = getTargetScope(scope)
        return CameraRealtimeRecognitionInteractorImpl(
            realtimeRecognitionInteractor = targetScope.getInstance(RealtimeRecognitionInteractor::class.java),
            recognizePreferences = targetScope.getInstance(RecognizePreferences::class.java)
        )
    }
}
