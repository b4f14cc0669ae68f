/*
 * Asks the system to view a URI and reports by a boolean whether an activity accepted it, rather
 * than letting a missing handler throw.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class UriUtils {
    public static boolean openUri(final Context context, final Uri uri) {
        // A null URI yields false with no intent sent.
        if (uri == null) {
            return false;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return startActivity(context, intent);
    }

    private static boolean startActivity(final Context context, final Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (final ActivityNotFoundException e) {
            Log.e("UriUtils", "Can't start activity: " + intent.toString());
            return false;
        }
    }
}
