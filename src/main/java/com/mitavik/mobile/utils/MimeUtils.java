package com.mitavik.mobile.utils;

import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

public final class MimeUtils {

    /**
     * The MIME type that the platform knows for a lower-case file extension, or null.
     */
    @Nullable
    public static String guessMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private MimeUtils() {
        //no instance
    }
}
