/*
 * Immutable capture request that holds a target directory Uri and a picture count. Because the
 * constructor is private, it can only be built through the two static factories.
 */
package com.mitavik.mobile.camera;

import android.net.Uri;
import android.support.annotation.NonNull;

public class CaptureParams {
    @NonNull
    private final Uri mDirectoryUri;
    private final int mNumberOfPictures;

    public static CaptureParams single(@NonNull Uri directoryUri) {
        return series(directoryUri, 1);
    }

    /**
     * The count is stored without checks, so zero or negative values pass through unchanged.
     */
    public static CaptureParams series(@NonNull Uri directoryUri, int numberOfPictures) {
        return new CaptureParams(directoryUri, numberOfPictures);
    }

    private CaptureParams(@NonNull Uri directoryUri, int numberOfPictures) {
        mDirectoryUri = directoryUri;
        mNumberOfPictures = numberOfPictures;
    }

    @NonNull
    public Uri getDirectoryUri() {
        return mDirectoryUri;
    }

    public int getNumberOfPictures() {
        return mNumberOfPictures;
    }
}
