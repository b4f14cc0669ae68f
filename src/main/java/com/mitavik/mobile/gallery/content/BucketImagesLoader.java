/*
 * Loads, on a background thread, every JPEG or PNG image in one media-store folder as a list of
 * BucketImage, newest first. The folder id arrives in a Bundle built by forBucketId and is read
 * once in the constructor. loadInBackground checks storage read permission, builds a selection and
 * its arguments, and queries the external images table; fromCursor then turns each row into a
 * BucketImage and closes the cursor. Without permission or with a null cursor the result is an
 * empty list, not null.
 */
package com.mitavik.mobile.gallery.content;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sylavan.twinkle.content.QueryUtils;
import com.sylavan.twinkle.content.TypeConverter;
import com.sylavan.twinkle.content.loader.AbstractContentProviderLoader;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class BucketImagesLoader extends AbstractContentProviderLoader<List<BucketImage>> {

    /**
     * Key shared by forBucketId and the constructor; a Bundle without it makes getLong return 0.
     */
    private static final String EXTRA_BUCKET_ID = "bucket_id";

    @NonNull
    public static Bundle forBucketId(long id) {
        final Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_BUCKET_ID, id);
        return bundle;
    }

    /**
     * Each entry becomes one selection argument, so adding a type here widens the query without
     * other changes.
     */
    private static final String[] SUPPORTED_MIME_TYPES = {"image/jpg", "image/jpeg", "image/png"};
    /**
     * Each column listed here is read back by name in fromCursor, so the two lists must stay in
     * step.
     */
    private static final String[] PROJECTION = {
            BaseColumns._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    private final long mBucketId;

    public BucketImagesLoader(@NonNull Context context, @NonNull Bundle extras) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mBucketId = extras.getLong(EXTRA_BUCKET_ID);
    }

    @Override
    public List<BucketImage> loadInBackground() {
        final Context context = getContext();
        // Without the permission no query is made and an immutable empty list is returned.
        if (!PermissionsCompat.isPermissionsGranted(context, READ_EXTERNAL_STORAGE)) {
            return Collections.emptyList();
        }

        final ContentResolver resolver = context.getContentResolver();

        // Arguments must match placeholders in order: the bucket id first, then one per MIME type,
        // e.g. bucket 42 gives {"42", "image/jpg", "image/jpeg", "image/png"}, four entries.
        final String[] args = new String[1 + SUPPORTED_MIME_TYPES.length];
        args[0] = Long.toString(mBucketId);
        System.arraycopy(SUPPORTED_MIME_TYPES, 0, args, 1, SUPPORTED_MIME_TYPES.length);

        final String clause = MediaStore.Images.Media.BUCKET_ID + "=? and "
                + QueryUtils.in(MediaStore.Images.Media.MIME_TYPE, SUPPORTED_MIME_TYPES.length);

        // Sorting by DATE_TAKEN descending puts the newest image first in the list.
        final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                clause,
                args,
                MediaStore.Images.Media.DATE_TAKEN + " desc");
        return fromCursor(cursor);
    }

    @NonNull
    private List<BucketImage> fromCursor(@Nullable Cursor cursor) {
        final List<BucketImage> bucketImages = new ArrayList<>();
        // A null cursor, or one with no rows, yields an empty list.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long id = TypeConverter.getLong(cursor, BaseColumns._ID);
                    final String data = TypeConverter.getNullableString(cursor, MediaStore.Images.Media.DATA);
                    Uri uri = null;
                    if (!TextUtilsExt.isEmpty(data)) {
                        // DATA holds a file-system path such as /storage/x.jpg; setting the file
                        // scheme makes it a file Uri, while a null or empty path leaves the Uri
                        // null.
                        uri = Uri.parse(data).buildUpon().scheme(ContentResolver.SCHEME_FILE).build();
                    }

                    final String title = TypeConverter.getString(cursor, MediaStore.Images.Media.TITLE);
                    final long dateTaken = TypeConverter.getLong(cursor, MediaStore.Images.Media.DATE_TAKEN);
                    long bucketId = TypeConverter.getLong(cursor, MediaStore.Images.Media.BUCKET_ID);
                    String bucketDisplayName = TypeConverter.getString(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                    BucketImage image = new BucketImage(id);
                    image.setData(uri);
                    image.setTitle(title);
                    image.setDateTaken(dateTaken);
                    image.setBucketId(bucketId);
                    image.setBucketDisplayName(bucketDisplayName);
                    bucketImages.add(image);
                } while (cursor.moveToNext());
            }
            // The cursor is closed here once every row is read, so it never reaches callers.
            cursor.close();
        }
        return bucketImages;
    }
}
