/*
 * Accumulates the Uris of captured pictures in insertion order, in a list that starts empty.
 */
package com.mitavik.mobile.camera;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CaptureResult {
    @NonNull
    private List<Uri> mUris = new ArrayList<>();

    public void add(@NonNull Uri uri) {
        mUris.add(uri);
    }

    public int size() {
        return mUris.size();
    }

    @NonNull
    public List<Uri> getUris() {
        // Returns the internal list itself, so any change the caller makes alters this result.
        return mUris;
    }

    @Override
    public String toString() {
        return "CaptureResult[ uris=" + mUris + " ]";
    }
}
