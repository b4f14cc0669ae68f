package com.mitavik.mobile.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private static final String TAG = "StreamUtils";

    /**
     * Closes the stream if there is one; a failure to close is logged, not thrown.
     */
    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(TAG, "Failed to close stream", e);
        }
    }

    private StreamUtils() {
        //no instance
    }
}
