/*
 * Builds NoteInteractor instances for the Toothpick injector: createInstance resolves a
 * NoteRepository from the scope it is given and passes it to the constructor. Both annotation
 * checks return false, so this factory marks no singleton or scope binding.
 */
package com.mitavik.mobile.textgrabber.app.interactor.note

import com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository
import toothpick.Factory
import toothpick.Scope

class `NoteInteractor$$Factory` : Factory<NoteInteractor> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope?): NoteInteractor {
        // The scope must not be null; the !! throws NullPointerException if it is.
        val targetScope: Scope = getTargetScope(scope!!)
        val noteRepository: NoteRepository = targetScope.getInstance(NoteRepository::class.java)
        return NoteInteractor(noteRepository)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
