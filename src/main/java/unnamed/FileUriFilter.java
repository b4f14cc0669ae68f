/*
 * Two uses under one name. Built with a file, it is the search-state update for a removed file:
 * the images whose data is that file's uri leave the found and newest images. The shared
 * fileUriFilter, built with no file, is the predicate that keeps only file:// uris.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FileUriFilter extends Lambda implements Function1 {
    /**
     * The uri predicate, with no file: keeps only file:// uris.
     */
    public static final FileUriFilter fileUriFilter = new FileUriFilter(null);

    final File $file;

    FileUriFilter(File file) {
        super(1);
        this.$file = file;
    }

    public final ImageSearch.State filterByUri(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        Uri uri = Uri.fromFile(this.$file);
        Iterable<BucketImage> images = (Iterable) previousState.getImages();
        Collection matching = new ArrayList<>();
        for (Object image : images) {
            if (Intrinsics.areEqual(uri, ((BucketImage) image).getData())) {
                matching.add(image);
            }
        }
        List matchingImages = (List) matching;
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, CollectionsKt.minus((Iterable) previousState.getImages(), (Iterable) matchingImages), SetsKt.minus(previousState.getNewestImages(), (Iterable) matchingImages), 0L, 0L, 415, null);
    }

    public final boolean isFileUri(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return Intrinsics.areEqual("file", uri.getScheme());
    }

    @Override
    public Object invoke(Object obj) {
        return this.$file == null ? (Object) isFileUri((Uri) obj) : filterByUri((ImageSearch.State) obj);
    }
}
