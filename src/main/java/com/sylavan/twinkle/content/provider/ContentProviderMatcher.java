/*
 * Maps uri patterns to ContentProviderModules, using each module's index in a list as its
 * UriMatcher code.
 */
package com.sylavan.twinkle.content.provider;

import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ContentProviderMatcher {

    private final UriMatcher mUriMatcher = new UriMatcher(-1);
    private final List<ContentProviderModule> mModules = new ArrayList<>();

    public void addModule(@NonNull String authority, @NonNull String path,
                          @NonNull ContentProviderModule module) {

        int code;
        // A module registered under several paths keeps one code: adding M1 for notes, M2 for
        // tags, then M1 for notes/# gives codes 0, 1 and 0.
        if (mModules.contains(module)) {
            code = mModules.indexOf(module);
        } else {
            mModules.add(module);
            code = mModules.size() - 1;
        }
        mUriMatcher.addURI(authority, path, code);
    }

    @Nullable
    public ContentProviderModule match(@NonNull Uri uri) {

        int code = mUriMatcher.match(uri);
        // Any code outside 0 to size-1 gives null, which AbstractContentProvider turns into a
        // ContentProviderException.
        if (code >= 0 && code < mModules.size()) {
            return mModules.get(code);
        }
        return null;
    }
}
