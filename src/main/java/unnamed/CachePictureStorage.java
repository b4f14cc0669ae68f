/*
 * Points picture storage at the app's cache directory: getUri wraps Context.getCacheDir as a file
 * URI, and isLocal always reports true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

public final class CachePictureStorage implements PictureStorage {

    private final Context context;

    public CachePictureStorage(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public Uri getUri() {
        // The URI is built on every call rather than stored, so it follows whatever cache
        // directory the Context reports; PictureStorageCleaner deletes this directory's contents.
        Uri fromFile = Uri.fromFile(context.getCacheDir());
        Intrinsics.checkExpressionValueIsNotNull(fromFile, "Uri.fromFile(context.cacheDir)");
        return fromFile;
    }
}
