/*
 * Abstracts string lookup by resource id so callers need no Context.
 */
package com.mitavik.mobile.textgrabber.app.data.resource

import android.support.annotation.StringRes

interface ResourceProvider {
    fun getString(@StringRes stringRes: Int): String
}
