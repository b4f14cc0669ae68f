/*
 * Holds the string keys for the dependency scopes; ToothpickInitializer opens and nests scopes by
 * these exact strings.
 */
package com.mitavik.mobile.textgrabber.app.di

object Scopes {
    const val ROOT_SCOPE = "ROOT_SCOPE"
    const val RTR_SDK_SCOPE = "RTR_SDK_SCOPE"
    const val CAMERA_SCOPE = "CAMERA_SCOPE"
    const val PREVIEW_SCOPE = "PREVIEW_SCOPE"
    const val NOTE_SCOPE = "NOTE_SCOPE"
}
