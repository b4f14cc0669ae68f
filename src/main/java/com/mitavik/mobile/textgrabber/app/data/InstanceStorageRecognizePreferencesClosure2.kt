/*
 * Supplies a new RecognizePreferencesImpl built on InstanceStorage.context each time it is
 * invoked.
 */
package com.mitavik.mobile.textgrabber.app.data

import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferencesImpl

internal object InstanceStorageRecognizePreferencesClosure2 : () -> RecognizePreferencesImpl {

    override fun invoke(): RecognizePreferencesImpl =
            RecognizePreferencesImpl(InstanceStorage.context)
}
