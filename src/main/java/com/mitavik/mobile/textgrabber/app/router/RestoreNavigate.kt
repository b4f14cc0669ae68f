/*
 * Builds a support email with the address, subject and a body that includes the app version, then
 * launches it through a chooser.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.util.getApplicationVersion
import com.mitavik.mobile.textgrabber.app.util.Logger

private const val TAG = "RestoreNavigate"

fun sendRestoreEmailRequest(context: Context) {
    val EMAIL_ADDRESS = context.getString(R.string.mitavik_support_email)
    val EMAIL_SUBJECT = context.getString(R.string.restore_email_subject)
    val EMAIL_BODY = getBody(context)

    // The subject is URI-encoded so spaces and symbols survive in the mailto URI. The same values
    // are also set as extras for clients that read those instead.
    val mailTo = String.format("mailto:%1\$s?subject=%2\$s", EMAIL_ADDRESS, Uri.encode(EMAIL_SUBJECT))
    val uri = Uri.parse(mailTo)

    val intent = Intent(Intent.ACTION_SENDTO, uri)
    // NEW_TASK allows the start even when the context is not an activity.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(EMAIL_ADDRESS))
    intent.putExtra(Intent.EXTRA_SUBJECT, EMAIL_SUBJECT)
    intent.putExtra(Intent.EXTRA_TEXT, EMAIL_BODY)

    // When no app can handle the intent, the exception is only logged and the user sees nothing.
    try {
        context.startActivity(Intent.createChooser(intent, context.getText(R.string.more_contact_us_text)))
    } catch (e: ActivityNotFoundException) {
        Logger.e(TAG, "Failed to send email to Example Support team. No app has found to perform this action.", e)
    }
}

/**
 * The app version fills the format argument of the preset text resource.
 */
private fun getBody(context: Context): String {
    return context.getString(R.string.restore_email_preset_text, getApplicationVersion(context))
}
