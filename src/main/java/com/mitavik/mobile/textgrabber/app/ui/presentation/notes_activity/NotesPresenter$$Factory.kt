/*
 * Tells Toothpick how to build a NotesPresenter. With no scope or singleton annotations, it uses
 * the scope it is given as is, looks up the Router there and passes it to the constructor.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity

import com.mitavik.mobile.textgrabber.app.router.Router
import toothpick.Factory
import toothpick.Scope

class `NotesPresenter$$Factory` : Factory<NotesPresenter> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): NotesPresenter {
        val targetScope = getTargetScope(scope)
        val router = targetScope.getInstance<Router>(Router::class.java)
        return NotesPresenter(router)
    }
}
