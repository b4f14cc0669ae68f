/*
 * Reports device and app facts as strings, numbers or flags. Build fields give the Android release
 * and a device name, and display metrics give the screen size. Package lookups give the app's
 * version name and whether another package is installed. Orientation and form factor come from
 * boolean resources. A failed package lookup is caught and becomes a default value: an empty
 * version or false.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R

private const val TAG = "DeviceInfo"

fun getAndroidVersion(): String {
    return String.format("Android %s", Build.VERSION.RELEASE)
}

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Example: manufacturer "Acme" and model "Acme X1" compare the model's first 4 characters,
    // which match, so only the model is returned. A model "X1" is not longer than 4 characters, so
    // it is compared with an empty string and "Acme X1" is returned.
    val length = if (isEmpty(manufacturer)) 0 else manufacturer.length
    // The manufacturer is left out when the model name already begins with it
    return if (equals(manufacturer, if (model.length > length) safeSubString(model, 0, length) else "")) {
        model
    } else {
        manufacturer + " " + model
    }
}

fun Context.getDeviceHeight() = resources.displayMetrics.heightPixels

fun Context.getDeviceWidth() = resources.displayMetrics.widthPixels

fun getApplicationVersion(context: Context): String {
    var version = ""

    try {
        val packageManager = context.packageManager
        val info = packageManager.getPackageInfo(context.packageName, 0)
        // The version stays an empty string when the package lookup throws.
        version = info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.e(TAG, "Failed to resolve app package information", e)
    }

    return version
}

fun isInstalledApp(packageName: String): Boolean {
    var result = false
    try {
        // Only whether the lookup succeeds matters; a missing package throws and leaves the result
        // false.
        App.appContext.packageManager.getApplicationInfo(packageName, 0);
        result = true
    } catch (ignored: PackageManager.NameNotFoundException) {
    }
    return result
}

/**
 * Both flags are read from boolean resources, so they follow the resource qualifiers of the
 * current configuration.
 */
fun isPortraitOrientation(): Boolean = App.appContext.resources.getBoolean(R.bool.is_portrait)

fun isHandset(): Boolean = App.appContext.resources.getBoolean(R.bool.is_handset)
