/*
 * Sets up dependency injection at startup: first the global configuration and lookup registries,
 * then the scope tree with its modules. ROOT has RTR_SDK and NOTE as children, and CAMERA and
 * PREVIEW sit under RTR_SDK, so a child scope can resolve any binding made in its ancestors.
 * initialize must run before any injection happens.
 */
package com.mitavik.mobile.textgrabber.app.di

import android.content.Context

import com.mitavik.mobile.textgrabber.FactoryRegistry
import com.mitavik.mobile.textgrabber.MemberInjectorRegistry
import com.mitavik.mobile.textgrabber.app.di.Scopes.CAMERA_SCOPE
import com.mitavik.mobile.textgrabber.app.di.Scopes.NOTE_SCOPE
import com.mitavik.mobile.textgrabber.app.di.Scopes.PREVIEW_SCOPE
import com.mitavik.mobile.textgrabber.app.di.Scopes.ROOT_SCOPE
import com.mitavik.mobile.textgrabber.app.di.Scopes.RTR_SDK_SCOPE

import toothpick.Toothpick
import toothpick.configuration.Configuration
import toothpick.registries.FactoryRegistryLocator
import toothpick.registries.MemberInjectorRegistryLocator

object ToothpickInitializer {

    fun initialize(context: Context) {
        // Configuration and registries have to be in place before scopes are opened and modules
        // installed, because with reflection disabled, factories and member injectors are found
        // only through these registries.
        initializeToothpick()
        initializeScopes(context)
    }

    /**
     * Configures Toothpick for production without reflection and sets the generated registries.
     */
    private fun initializeToothpick() {
        Toothpick.setConfiguration(Configuration.forProduction().disableReflection())
        FactoryRegistryLocator.setRootRegistry(FactoryRegistry())
        MemberInjectorRegistryLocator.setRootRegistry(MemberInjectorRegistry())
    }

    /**
     * Initializes all the scopes and installs required modules.
     */
    private fun initializeScopes(context: Context) {
        Toothpick.openScope(ROOT_SCOPE)
                .installModules(RootModule(context),
                        PremiumModule(),
                        PreferencesModule(),
                        AnalyticsModule(),
                        NetworkModule()
                )

        Toothpick.openScopes(ROOT_SCOPE, RTR_SDK_SCOPE)
                .installModules(RtrSdkModule())

        // TranslationModule is installed in both CAMERA_SCOPE and NOTE_SCOPE, so each of these
        // scopes holds its own singleton translate interactors rather than sharing them.
        Toothpick.openScopes(RTR_SDK_SCOPE, CAMERA_SCOPE)
                .installModules(CameraModule(), TranslationModule())

        Toothpick.openScopes(RTR_SDK_SCOPE, PREVIEW_SCOPE)
                .installModules(PreviewModule())

        Toothpick.openScopes(ROOT_SCOPE, NOTE_SCOPE)
                .installModules(NoteModule(),
                        TranslationModule()
                )
    }
}
