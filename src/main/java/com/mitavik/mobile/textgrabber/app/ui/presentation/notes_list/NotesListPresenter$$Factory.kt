/*
 * Builds a NotesListPresenter for the Toothpick injector, pulling its four constructor
 * dependencies from the scope it is asked to create in. The presenter is not bound to a scope
 * annotation and is not kept as a singleton.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list

import com.mitavik.mobile.textgrabber.app.interactor.notes.NotesInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

class `NotesListPresenter$$Factory` : Factory<NotesListPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Dependencies are resolved in constructor order: notes interactor, premium interactor,
     * scheduler provider, router.
     */
    override fun createInstance(scope: Scope): NotesListPresenter {
        val targetScope = getTargetScope(scope)
        return NotesListPresenter(targetScope.getInstance(NotesInteractor::class.java), targetScope.getInstance(PremiumInteractor::class.java),
                targetScope.getInstance(SchedulerProvider::class.java), targetScope.getInstance(Router::class.java))
    }

}
