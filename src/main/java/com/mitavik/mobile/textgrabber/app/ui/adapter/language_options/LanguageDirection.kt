/*
 * Defines the two Long direction codes: 0 for source and 1 for target.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options

import kotlin.annotation.AnnotationRetention

object LanguageDirection {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction

    const val SOURCE = 0L
    const val TARGET = 1L
}
