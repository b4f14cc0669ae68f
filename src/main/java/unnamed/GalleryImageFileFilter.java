/*
 * Accepts a file only when the content resolver reports a PNG or JPEG MIME type for its file URI,
 * and logs each decision together with the file.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileFilter;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A file filter that accepts supported image files.
 */
public final class GalleryImageFileFilter implements FileFilter {

    @Deprecated
    public static final GalleryImageFileFilterCompanion Companion = new GalleryImageFileFilterCompanion(null);

    /**
     * Exact string match: a null MIME type, or one spelled differently, matches no entry and is
     * rejected.
     */
    private static final String[] SUPPORTED_MIME_TYPES = new String[]{"image/png", "image/jpeg", "image/jpg"};

    private final ContentResolver contentResolver;

    public GalleryImageFileFilter(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public boolean accept(File file) {
        // The file is turned into a file URI so that its MIME type can be looked up through the
        // ContentResolver held by this filter.
        Uri uri = Uri.fromFile(file);
        String mimeType = FileUtils.getMimeType(this.contentResolver, uri);
        boolean isSupportedImage = ArraysKt.contains(SUPPORTED_MIME_TYPES, mimeType);
        Logger.debug("GalleryImageFileFilter", "accept(" + file + ") = " + isSupportedImage);
        return isSupportedImage;
    }


    /**
     * Empty holder; the marker constructor argument is ignored.
     */
    static final class GalleryImageFileFilterCompanion {
        private GalleryImageFileFilterCompanion() {
        }

        public GalleryImageFileFilterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
