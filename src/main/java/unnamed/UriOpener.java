/*
 * Opens a URI with a VIEW intent and reports whether any activity accepted it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class UriOpener {

    /**
     * Only a missing handler turns into false; any other exception from startActivity still
     * propagates to the caller.
     */
    private static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }

    public static final boolean openUri(Context context, Uri uri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return startActivitySafely(context, new Intent("android.intent.action.VIEW", uri));
    }
}
