/*
 * Gives Toothpick a new Router for each request, targeting the scope it is passed. It declares no
 * singleton or scope annotation, so instances are not cached.
 */
package com.mitavik.mobile.textgrabber.app.router

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by its class name
class `Router$$Factory` : Factory<Router> {
    override fun createInstance(scope: Scope?): Router {
        return Router()
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
