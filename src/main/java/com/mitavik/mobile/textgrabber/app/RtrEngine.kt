/*
 * Loads the recognition engine from a license file into a shared top-level variable; any load
 * error is only logged.
 */
package com.mitavik.mobile.textgrabber.app

import android.content.Context

import com.mitavik.mobile.rtr.Engine
import com.mitavik.mobile.textgrabber.app.util.Logger

import java.io.IOException

private const val LICENSE_FILE_NAME = "MitavikRtrSdk.license"
private const val TAG = "RtrEngineInit"
/**
 * Stays null until a load succeeds, and a failed load leaves it unchanged, so callers must check
 * it.
 */
var recognizeEngine: Engine? = null

fun initializeRtrEngine(context: Context) {
    try {
        recognizeEngine = Engine.load(context, LICENSE_FILE_NAME)
    } catch (e: IOException) {
        Logger.e(TAG, "Error loading MITAVIK RTR SDK:", e)
    } catch (e: Engine.LicenseException) {
        Logger.e(TAG, "Error loading MITAVIK RTR SDK:", e)
    } catch (throwable: Throwable) {
        Logger.e(TAG, "Error loading MITAVIK RTR SDK:", throwable)
    }
}
