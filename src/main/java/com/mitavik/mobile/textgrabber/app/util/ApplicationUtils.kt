/*
 * Top-level helpers that report the SDK level, bar heights in pixels and whether the installed
 * package has ever been updated. The height helpers try the platform's own resource or theme
 * attribute first and fall back to the app's dimension resources. The action bar helper also
 * reuses the Lollipop check.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.TypedValue

import com.mitavik.mobile.textgrabber.app.R

fun hasLolipop() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun hasKitkat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

fun hasMarshmallow() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun Context.getStatusBarHeight(): Int {
    val result: Int
    // The lookup is by name in the platform package, and 0 means no such resource, so the app's
    // own dimension is used instead.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    } else {
        result = resources.getDimensionPixelSize(R.dimen.status_bar_height)
    }
    return result
}

fun Context.getActionBarHeight(): Int {
    val result: Int
    val tv = TypedValue()
    // When the theme resolves actionBarSize, the size is converted to pixels; below Lollipop the
    // app's inset dimension is added to it.
    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        if (hasLolipop()) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            result = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) + resources.getDimensionPixelSize(R.dimen.content_inset_material_8);
        }
    } else {
        result = resources.getDimensionPixelSize(R.dimen.action_bar_height)
    }
    return result
}

fun Context.isFirstInstall(): Boolean {
    var isFirstInstall = true
    try {
        val packageName = packageName
        // An update moves lastUpdateTime past firstInstallTime, so equal times mean no update yet;
        // if the package lookup throws, the result stays true.
        if (packageManager.getPackageInfo(packageName, 0).firstInstallTime !=
                packageManager.getPackageInfo(packageName, 0).lastUpdateTime) {
            isFirstInstall = false
        }
    } catch (e: PackageManager.NameNotFoundException) {
        unnamed.Logger.debug("isFirstInstall()", e.message ?: e.toString())
    }

    return isFirstInstall
}

fun Any.getSimpleClassName() = javaClass.simpleName

@Deprecated(message = "Использовать DebugPreferences.isConfigurable")
val isTestBuild: Boolean
    get() = false
