/*
 * Resolves string ids through the injected Context's resources; an unknown id makes
 * Resources.getString throw Resources.NotFoundException.
 */
package com.mitavik.mobile.textgrabber.app.data.resource

import android.content.Context
import android.support.annotation.StringRes

import javax.inject.Inject

class ResourceProviderImpl @Inject constructor(private val context: Context) : ResourceProvider {

    override fun getString(@StringRes stringRes: Int): String {
        return context.resources.getString(stringRes)
    }
}
