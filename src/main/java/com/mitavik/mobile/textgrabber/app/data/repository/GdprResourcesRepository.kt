package com.mitavik.mobile.textgrabber.app.data.repository

import android.content.Context
import android.text.Html
import android.text.Spanned

import javax.inject.Inject

class GdprResourcesRepository @Inject constructor(private val context: Context) {

    @Suppress("DEPRECATION")
    fun loadHtml(attrId: Int): Spanned =
            Html.fromHtml(context.resources.getString(attrId))
}
