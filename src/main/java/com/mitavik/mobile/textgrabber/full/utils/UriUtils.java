/*
 * Opens a Uri in an activity that handles ACTION_VIEW for it, returning false when the Uri is null
 * or no activity takes the intent, and true once startActivity returns.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class UriUtils {

    public static boolean openUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        final Intent uriIntent = new Intent(Intent.ACTION_VIEW, uri);

        return startActivity(context, uriIntent);
    }

    private static boolean startActivity(Context context, final Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e("UriUtils",
                    "Can't start activity: " + intent.toString());
            return false;
        }
        return true;
    }
}
