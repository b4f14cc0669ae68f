/*
 * Holds the content URI for the TextTable path under the app's provider authority.
 */
package unnamed;

import android.net.Uri;

public final class TextTableContract {
    public static final Uri CONTENT_URI = ContentUriBuilder.contentUri("com.mitavik.mobile.textgrabber.full.provider", "TextTable");
}
