/*
 * Builds NoteRepository objects for Toothpick: createInstance looks up SchedulerProvider in the
 * given scope and passes it to the constructor, and since no scope annotation is reported, each
 * call makes a new repository.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import toothpick.Factory
import toothpick.Scope

class `NoteRepository$$Factory` : Factory<NoteRepository> {

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): NoteRepository {
        val schedulers = getTargetScope(scope).getInstance(SchedulerProvider::class.java)
        return NoteRepository(schedulers)
    }

}
