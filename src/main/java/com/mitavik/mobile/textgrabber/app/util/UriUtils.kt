/*
 * Opens a URI with an ACTION_VIEW intent. It returns true once startActivity returns and false
 * when no activity can handle the intent.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

private const val TAG = "UriUtils"

fun openUri(context: Context, uri: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, uri)

    return startActivity(context, intent)
}

private fun startActivity(context: Context, intent: Intent): Boolean {
    var result = false
    try {
        context.startActivity(intent)
        result = true
    } catch (ignored: ActivityNotFoundException) {
    }

    return result
}
