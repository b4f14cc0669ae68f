/*
 * Describes a picked image by its Uri and whether it is local.
 */
package unnamed;

import android.net.Uri;

public interface PickedImage {

    boolean isLocal();

    Uri getUri();
}
