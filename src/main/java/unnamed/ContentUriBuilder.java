/*
 * Builds a content Uri from an authority and one path segment, which appendPath encodes, so an
 * inner slash is escaped.
 */
package unnamed;

import android.net.Uri;

public final class ContentUriBuilder {
    public static Uri contentUri(String contentAuthority, String contentPath) {
        return new Uri.Builder()
                .scheme("content")
                .authority(contentAuthority)
                .appendPath(contentPath)
                .build();
    }
}
