/*
 * Loads the GDPR dialog's icons, tint and texts from app resources through the injected Context,
 * and parses every string through loadHtml first. Getters that return Spanned keep the parsed
 * formatting, while those that return String call toString and keep only the plain text.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.mitavik.mobile.textgrabber.full.R

import javax.inject.Inject

class GdprResourcesRepository @Inject constructor(private val context: Context) {

    /**
     * Uses the single-argument Html.fromHtml, which is deprecated on newer Android, hence the
     * suppression; attrId must be a string resource id, or getString throws.
     */
    @Suppress("DEPRECATION")
    fun loadHtml(attrId: Int): Spanned =
            Html.fromHtml(context.resources.getString(attrId))

    /**
     * Nullable because ContextCompat.getDrawable returns a nullable Drawable.
     */
    fun getIconDrawable(): Drawable? = ContextCompat.getDrawable(context, R.mipmap.gdpr_dialog_analytic_header)

    fun getSummaryString(): String = loadHtml(R.string.gdpr_dialog_permit_analytics_title).toString()

    fun getHelpText(): Spanned = loadHtml(R.string.gdpr_dialog_permit_analytics_description)

    fun getAltIconDrawable(): Drawable? = ContextCompat.getDrawable(context, R.mipmap.gdpr_dialog_push_notifications_header)

    fun getHintString(): String = loadHtml(R.string.gdpr_dialog_permit_ads_title).toString()

    fun getFooterString(): String = loadHtml(R.string.gdpr_dialog_permit_ads_description).toString()

    fun getButtonTint(): ColorStateList? = ContextCompat.getColorStateList(context, R.color.teal)

    fun getTitleText(): Spanned = loadHtml(R.string.activity_gdpr_new_user_checkbox_eula_and_privacy_policy)

    fun getDescriptionText(): Spanned = loadHtml(R.string.activity_gdpr_new_user_checkbox_analytics)
}
