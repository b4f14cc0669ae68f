/*
 * Carries a direction code, an optional language that defaults to null, and a screen name
 * together.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

data class LanguageDialogArgs(
        val direction: Long,
        val language: TextGrabberLanguage? = null,
        val screenName: String)
