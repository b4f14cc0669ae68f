/*
 * Supplies the import directory and reports whether storage can be used.
 */
package com.mitavik.mobile.gallery.imagepicker;

import android.net.Uri;

public interface GalleryDestinationStorage {
    Uri getDestinationDirectory();

    boolean isStorageAvailable();
}
