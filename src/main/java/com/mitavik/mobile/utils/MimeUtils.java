package com.mitavik.mobile.utils;

import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

final class MimeUtils {

    /**
     * The MIME type that the platform knows for a lower-case file extension, or null.
     */
    @Nullable
    static String guessMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private MimeUtils() {
        //no instance
    }
}
