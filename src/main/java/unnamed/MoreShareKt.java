/*
 * Static helpers that start an email to support, open a link, or share the app as plain text. The
 * email and share intents go through a system chooser. If no app can handle them, the failure is
 * logged instead of propagating. The support email body is built by buildSupportText from device
 * details and the app version.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.StringCompanionObject;

public final class MoreShareKt {

    public static final void sendSupportEmail(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String email = context.getString(R.string.email_support_team);
        String subject = context.getString(R.string.contact_support_team_email_subject);
        String body = buildSupportText(context);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Only the subject is URI-encoded, while the address goes in as is. A subject such as
        // "Help me" becomes "Help%20me" in the mailto URI.
        Object[] formatArgs = new Object[] {email, Uri.encode(subject)};
        String uriString = String.format("mailto:%1$s?subject=%2$s", Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(uriString, "java.lang.String.format(format, *args)");

        Uri emailUri = Uri.parse(uriString);
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto. The
        // address and subject are also put in extras, alongside the body.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
        // NEW_TASK is needed when context is not an activity.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getText(R.string.send_to)));
        } catch (ActivityNotFoundException e) {
            // A missing email app ends here with a log entry, and the method returns normally.
            Logger.error("MoreNavigate", "Failed to send email to Example Support team. No app has found to perform this action.", (Throwable) e);
        }
    }

    private static final String buildSupportText(Context context) {
        // Fills the preset text's four format arguments in order: Android version, device name, an
        // empty third value, and app version name.
        String text = context.getString(R.string.contact_support_team_preset_text, new Object[] {DeviceHelper.getAndroidVersion(), DeviceHelper.getDeviceName(), "", DeviceHelper.getAppVersionName(context)});
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(\n     \u2026lientId, appVersion\n    )");
        return text;
    }

    public static final void openUri(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Delegates entirely to ContentUtils.openInBrowser. Only the null checks happen here.
        ContentUtils.openInBrowser(context, uri);
    }

    public static final void shareApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String subject = context.getResources().getString(R.string.share_app_subject);
        String body = context.getResources().getString(R.string.share_app_body);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The text/plain type lets any app that accepts shared text appear in the chooser.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_to)));
        } catch (ActivityNotFoundException e) {
            Logger.error("MoreNavigate", "Failed to share app to friend. No app has found to perform this action.", (Throwable) e);
        }
    }
}
