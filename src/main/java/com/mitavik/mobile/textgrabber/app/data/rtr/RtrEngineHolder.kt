/*
 * Opens one OCR engine with a license file and hands it out: initializeRtrEngine must run before
 * getEngine, logs and swallows any failure, and getEngine reports both a missing call and a failed
 * open as IllegalStateException.
 */
package com.mitavik.mobile.textgrabber.app.data.rtr

import android.content.Context


import javax.inject.Inject

import unnamed.Logger
import unnamed.OcrEngine

class RtrEngineHolder @Inject constructor(private val context: Context) {
    companion object {
        private const val TAG = "RtrEngineInit"
        private const val LICENSE_FILE_NAME = "MitavikRtrSdk.license"
    }

    private var isInitialized = false
    private var engine: OcrEngine? = null

    fun initializeRtrEngine() {
        try {
            // Set before opening, so a failed open leaves the flag true and engine null.
            isInitialized = true
            Logger.info(TAG, "initializing start")
            engine = OcrEngine.open(context, LICENSE_FILE_NAME)
            Logger.info(TAG, "initializing end")

        } catch (t: Throwable) {
            Logger.error(TAG, "Error loading MITAVIK RTR SDK:", t)
        }
    }

    @Throws(IllegalStateException::class)
    fun getEngine(): OcrEngine {
        if (!isInitialized) throw IllegalStateException("Rtr engine isn't initialized")
        try {
            // checkNotNull throws IllegalStateException on a null engine; it is rethrown with a
            // message naming failed initialization.
            return checkNotNull(engine)

        } catch (t: IllegalStateException) {
            throw IllegalStateException("Rtr engine initialization wasn't successful")
        }
    }
}
