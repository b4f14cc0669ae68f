/*
 * Starts an email to the support address with the restore subject and a body that carries only the
 * app version name. The steps match the support email in MoreShareKt: build a mailto URI, add
 * extras, launch through a chooser, and log if no app handles it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.StringCompanionObject;

public final class RestoreEmailKt {

    private static final String buildRestoreText(Context context) {
        // The preset text takes a single format argument, the app version name.
        String text = context.getString(R.string.restore_email_preset_text, new Object[] { DeviceHelper.getAppVersionName(context) });
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri\u2026_preset_text, appVersion)");
        return text;
    }

    public static final void sendRestoreEmail(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String email = context.getString(R.string.email_support_team);
        String subject = context.getString(R.string.email_restore_email_subject);
        String body = buildRestoreText(context);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Only the subject is percent-encoded into the mailto URI. The address is inserted as is.
        Object[] formatArgs = new Object[] {email, Uri.encode(subject)};
        String uriString = String.format("mailto:%1$s?subject=%2$s", Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(uriString, "java.lang.String.format(format, *args)");

        Uri emailUri = Uri.parse(uriString);
        // SENDTO with a mailto URI restricts targets to apps that handle mailto. The extras repeat
        // the address and subject and add the body.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
        // NEW_TASK lets this start from a context that is not an activity.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getText(R.string.send_to)));
        } catch (ActivityNotFoundException e) {
            Logger.error("RestoreNavigate", "Failed to send email to Example Support team. No app has found to perform this action.", (Throwable) e);
        }
    }
}
