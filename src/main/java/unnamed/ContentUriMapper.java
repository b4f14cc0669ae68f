/*
 * Maps a File to a content URI under the given FileProvider authority. getSelectedUris applies it
 * after file URIs have become files.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContentUriMapper extends Lambda implements Function1 {
    final String authority;
    final Context context;

    /**
     * FileProvider throws IllegalArgumentException for files outside that authority's configured
     * paths.
     */
    public final Uri toContentUri(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        return FileProvider.getUriForFile(this.context, this.authority, file);
    }

    ContentUriMapper(Context context, String authority) {
        super(1);
        this.context = context;
        this.authority = authority;
    }

    @Override
    public Object invoke(Object file) {
        return toContentUri((File) file);
    }

}
