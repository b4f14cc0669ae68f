/*
 * Toothpick module that registers camera, realtime recognition and realtime translation
 * interactors, each as one shared instance per scope. The two translation interfaces are bound
 * twice, once per qualifier, so the qualifier at the injection point picks the offline or online
 * implementation.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.OfflineCameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.camera.OnlineCameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.OfflineRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.OnlineRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.RealtimeTranslationInteractor

import toothpick.config.Module

class CameraModule : Module() {

    init {
        // Binding a concrete class to itself lets it be injected by its own type while still
        // keeping a single instance per scope.
        bind(CameraModeInteractor::class.java).to(CameraModeInteractor::class.java).singletonInScope()

        bind(RealtimeRecognitionInteractor::class.java).to(RealtimeRecognitionInteractorImpl::class.java).singletonInScope()
        bind(CameraRealtimeRecognitionInteractor::class.java).to(CameraRealtimeRecognitionInteractorImpl::class.java).singletonInScope()

        // Named bindings: injecting RealtimeTranslationInteractor with @OfflineTranslation yields
        // OfflineRealtimeTranslationInteractor, and the same type with @OnlineTranslation yields
        // the online class; this module registers no unqualified binding for either translation
        // interface, so an injection point must carry one of the two qualifiers.
        bind(RealtimeTranslationInteractor::class.java).withName(OfflineTranslation::class.java).to(OfflineRealtimeTranslationInteractor::class.java).singletonInScope()
        bind(CameraRealtimeTranslationInteractor::class.java).withName(OfflineTranslation::class.java).to(OfflineCameraRealtimeTranslationInteractor::class.java).singletonInScope()

        bind(RealtimeTranslationInteractor::class.java).withName(OnlineTranslation::class.java).to(OnlineRealtimeTranslationInteractor::class.java).singletonInScope()
        bind(CameraRealtimeTranslationInteractor::class.java).withName(OnlineTranslation::class.java).to(OnlineCameraRealtimeTranslationInteractor::class.java).singletonInScope()
    }
}
