/*
 * Toothpick factory that builds a PaidAppMigrationInteractorImpl, taking both of its dependencies
 * from the scope it is given.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration

import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferences
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import toothpick.Factory
import toothpick.Scope

/** Factory for [PaidAppMigrationInteractorImpl]. */
class `PaidAppMigrationInteractorImpl$$Factory` : Factory<PaidAppMigrationInteractorImpl> {
    /**
     * Returns the incoming scope unchanged, so dependencies are looked up where the request was
     * made.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Both flags are false, so the factory caches nothing and createInstance builds a new
     * interactor on every call.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): PaidAppMigrationInteractorImpl {
        val targetScope = this.getTargetScope(scope)
        return PaidAppMigrationInteractorImpl(
                targetScope.getInstance(PaidMigratePreferences::class.java),
                targetScope.getInstance(InstallInfo::class.java)
        )

    }
}
