/*
 * Builds RealtimeRecognitionInteractorImpl for Toothpick by resolving SchedulerProvider and
 * RtrEngineHolder from the given scope. It reports no scope or singleton annotation, and it uses
 * the passed scope as the target. As a result, every call creates a new instance.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

class `RealtimeRecognitionInteractorImpl$$Factory` : Factory<RealtimeRecognitionInteractorImpl> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): RealtimeRecognitionInteractorImpl {
        var targetScope = getTargetScope(scope)
        var schedulerProvider = targetScope.getInstance(SchedulerProvider::class.java)
        var rtrEngineHolder = targetScope.getInstance(RtrEngineHolder::class.java)
        return RealtimeRecognitionInteractorImpl(schedulerProvider, rtrEngineHolder)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
