/*
 * Declares the blocking translation call that the real-time interactors run inside an Rx Single.
 */
package com.mitavik.mobile.textgrabber.app.interactor.translate

import android.support.annotation.WorkerThread

import com.mitavik.mobile.rtr.Engine
import com.mitavik.mobile.textgrabber.app.data.entity.Note

import java.io.IOException

/**
 * Base interface for both online and offline translation.
 */
interface TranslateInteractor {

    /**
     * Blocks, so run it off the main thread. License or I/O failures are thrown instead of being
     * returned.
     */
    @WorkerThread
    @Throws(Engine.LicenseException::class, IOException::class)
    fun getTranslation(text: String, languagePair: Note.LanguagePair): TranslateResult
}
