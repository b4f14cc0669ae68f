/*
 * Starts share and email activities through system choosers and wraps opening a web page. The
 * support email carries the recipient and URL-encoded subject both in a mailto URI and in intent
 * extras, with a body built from device and app details. When no app can handle an intent, the
 * exception is caught and logged and the user sees nothing.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.createChooser
import android.net.Uri

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.openWebBrowser as openBrowser
import com.mitavik.mobile.textgrabber.app.util.getAndroidVersion
import com.mitavik.mobile.textgrabber.app.util.getApplicationVersion
import com.mitavik.mobile.textgrabber.app.util.getDeviceName

private const val TAG = "MoreNavigate"

fun sendContactUs(context: Context) {
    val emailTo = context.getString(R.string.mitavik_support_email)
    val subject = context.getString(R.string.mitavik_support_subject)
    val body = getBody(context)

    // Only the subject is percent-encoded, so a subject such as "Help me" becomes "Help%20me" in
    // the query; the address is inserted as it is.
    val uriString = String.format("mailto:%1\$s?subject=%2\$s", emailTo, Uri.encode(subject))
    val uri = Uri.parse(uriString)
    val intent = Intent(ACTION_SENDTO, uri)
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
    intent.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK
    intent.putExtra(EXTRA_EMAIL, arrayOf(emailTo))
    intent.putExtra(EXTRA_SUBJECT, subject)
    intent.putExtra(EXTRA_TEXT, body)

    try {
        val title = context.getText(R.string.more_contact_us_text)
        // startActivity throws ActivityNotFoundException when nothing can handle the intent; the
        // catch below passes that exception to Logger as the receiver of with.
        context.startActivity(createChooser(intent, title))
    } catch (ex: ActivityNotFoundException) {
        with(ex) {
            val errorMessage = "Failed to send email to Acme Support team." +
                    " No app has found to perform this action."
            Logger.e(TAG, errorMessage, this)
        }
    }
}

fun recommendToFriends(context: Context) {
    val subject = context.resources.getString(R.string.suggest_to_friend_subject)
    val message = context.resources.getString(R.string.suggest_to_friend_text)

    // ACTION_SEND with type text/plain offers apps that accept shared plain text; the same flags
    // and catch as in sendContactUs apply.
    val intent = Intent(ACTION_SEND)
    intent.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK
    intent.type = "text/plain"
    intent.putExtra(EXTRA_SUBJECT, subject)
    intent.putExtra(EXTRA_TEXT, message)

    try {
        val title = context.resources.getText(R.string.more_recommend_text)
        context.startActivity(createChooser(intent, title))
    } catch (ex: ActivityNotFoundException) {
        with(ex) {
            val errorMessage = "Failed to share app to friend." +
                    " No app has found to perform this action."
            Logger.e(TAG, errorMessage, this)
        }
    }
}

fun openWebBrowser(context: Context, uri: Uri) {
    // The util function is imported under an alias so this call is kept apart from the function of
    // the same name declared here.
    openBrowser(context, uri)
}

private fun getBody(context: Context): String {
    // The template's format arguments are filled in order: Android version, device name, a third
    // fixed argument, then application version.
    return context.getString(
            R.string.mitavik_support_body,
            getAndroidVersion(),
            getDeviceName(),
            "",
            getApplicationVersion(context))
}
