/*
 * Fixed integer request codes that keep the results of these three dialogs apart.
 */
package com.mitavik.mobile.textgrabber.app.util

object RequestCodes {
    const val LANGUAGE_OPTIONS_DIALOG_REQUEST = 2000
    const val RECOGNIZE_LANGUAGES_DIALOG_REQUEST = 2001
    const val UNCERTAIN_RECOGNITION_RESULT_DIALOG_REQUEST = 2002
}
