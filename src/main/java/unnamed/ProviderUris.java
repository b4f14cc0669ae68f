/*
 * Content URIs of the app's providers: content://authority/path.
 */
package unnamed;

import android.net.Uri;

public final class ProviderUris {
    private ProviderUris() {
    }

    public static Uri build(String authority, String path) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
    }
}
