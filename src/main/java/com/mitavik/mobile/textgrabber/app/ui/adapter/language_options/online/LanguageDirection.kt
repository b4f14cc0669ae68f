/*
 * Defines three distinct Long codes naming which language a dialog selects: source, target or RTT
 * source.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online

object LanguageDirection {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction

    const val SOURCE = 0L
    const val TARGET = 1L
    const val RTT_SOURCE = 2L
}
