/*
 * Builds a CameraPresenter for the Toothpick injector. createInstance resolves the target scope,
 * pulls the eight collaborators from it by class, and passes them to the constructor by name.
 * getTargetScope returns the given scope unchanged, so every lookup happens in the scope the
 * caller supplies. The two annotation flags report that CameraPresenter carries no scope or
 * singleton-in-scope annotation. The factory keeps no state, and each createInstance call
 * constructs a new presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraStartModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrRecognizeInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

class `CameraPresenter$$Factory` : Factory<CameraPresenter> {
    override fun createInstance(scope: Scope?): CameraPresenter {
        // The !! throws a NullPointerException for a null scope, because getTargetScope passes
        // null straight through.
        val parentScope = getTargetScope(scope)!!
        val router = parentScope.getInstance(Router::class.java)
        val schedulerProvider = parentScope.getInstance(SchedulerProvider::class.java)
        val cameraPreferences = parentScope.getInstance(CameraPreferences::class.java)
        val recognizePreferences = parentScope.getInstance(RecognizePreferences::class.java)
        val rtrRecognizeInteractor = parentScope.getInstance(RtrRecognizeInteractor::class.java)
        val cameraStartModeInteractor = parentScope.getInstance(CameraStartModeInteractor::class.java)

        val premiumInteractor = parentScope.getInstance(PremiumInteractor::class.java)
        val trialInteractor = parentScope.getInstance(TrialInteractor::class.java)

        // Named arguments keep each dependency bound to its matching parameter whatever the
        // constructor's parameter order.
        return CameraPresenter(
            router = router,
            schedulerProvider = schedulerProvider,
            cameraPreferences = cameraPreferences,
            recognizePreferences = recognizePreferences,
            rtrRecognizeInteractor = rtrRecognizeInteractor,
            cameraStartModeInteractor = cameraStartModeInteractor,
            premiumInteractor = premiumInteractor,
            trialInteractor = trialInteractor
        )
    }

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
