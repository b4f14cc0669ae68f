/*
 * Loads, on a background thread, one summary per media-store folder holding JPEG or PNG images:
 * folder id, name, image count, a date and a file Uri. A single query groups the external images
 * table by folder and orders folders by their newest image date; fromCursor maps each row to a
 * Bucket and closes the cursor. onCreateContentObserver gives the base loader a group observing
 * the images URI and runtime permissions. Without read permission the result is an empty list.
 */
package com.mitavik.mobile.gallery.content;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.permissions.RuntimePermissionsChangeObserver;
import com.sylavan.twinkle.content.ContentUriObserver;
import com.sylavan.twinkle.content.QueryUtils;
import com.sylavan.twinkle.content.Subscribeable;
import com.sylavan.twinkle.content.SubscribeableGroup;
import com.sylavan.twinkle.content.TypeConverter;
import com.sylavan.twinkle.content.loader.AbstractLoader;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class BucketsLoader extends AbstractLoader<List<Bucket>> {

    private static final String[] SUPPORTED_MIME_TYPES = {"image/jpg", "image/jpeg", "image/png"};
    /**
     * Column 1 is the bucket id and column 2 the name, which the injected group by uses by
     * position; count(1) is aliased _count so fromCursor can read it by that name. DATE_TAKEN and
     * DATA are plain columns in a grouped query, so each comes from one row of the folder that
     * this query does not pick explicitly.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            "count(1) as _count",
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA
    };

    /**
     * Orders by an aggregate over each group, so the folder with the most recent image comes
     * first.
     */
    private static final String SORT_ORDER = "max(" + MediaStore.Images.Media.DATE_TAKEN + ") desc";

    public BucketsLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    @Nullable
    protected Subscribeable onCreateContentObserver() {
        // Both observers are built with this loader and returned as one group.
        final SubscribeableGroup group = new SubscribeableGroup();
        group.add(new ContentUriObserver(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        group.add(new RuntimePermissionsChangeObserver(this));
        return group;
    }

    @Override
    public List<Bucket> loadInBackground() {
        final Context context = getContext();
        if (!PermissionsCompat.isPermissionsGranted(context, READ_EXTERNAL_STORAGE)) {
            return Collections.emptyList();
        }

        final ContentResolver resolver = context.getContentResolver();
        // The MIME types are the only arguments, one per placeholder in the MIME condition.
        final String[] args = SUPPORTED_MIME_TYPES;

        // The selection is wrapped as "(...)" by the provider, so it closes and reopens
        // the parentheses to inject a GROUP BY on bucket id and name.
        final String clause = "1) and "
                + QueryUtils.in(MediaStore.Images.Media.MIME_TYPE, args.length)
                + " group by 1,(2";

        // After wrapping, the leading 1) closes the provider's opening parenthesis around an
        // always-true 1, and the trailing (2 is closed by its closing one.
        final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                clause,
                args,
                SORT_ORDER);
        return fromCursor(cursor);
    }

    @NonNull
    private List<Bucket> fromCursor(@Nullable Cursor cursor) {
        final List<Bucket> buckets = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long id = TypeConverter.getLong(cursor, MediaStore.Images.Media.BUCKET_ID);
                    final String displayName = TypeConverter.getString(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    // The number of matching images in this folder, from the aliased count(1)
                    // column.
                    final int count = TypeConverter.getInteger(cursor, "_count");
                    final long dateTaken = TypeConverter.getLong(cursor, MediaStore.Images.Media.DATE_TAKEN);
                    final String data = TypeConverter.getNullableString(cursor, MediaStore.Images.Media.DATA);
                    Uri uri = null;
                    if (!TextUtilsExt.isEmpty(data)) {
                        // An absolute path gets the file scheme; a null or empty path leaves the
                        // Uri null.
                        uri = Uri.parse(data).buildUpon().scheme(ContentResolver.SCHEME_FILE).build();
                    }

                    Bucket bucket = new Bucket(id);
                    bucket.setDisplayName(displayName);
                    bucket.setCount(count);
                    bucket.setDateTaken(dateTaken);
                    bucket.setData(uri);
                    buckets.add(bucket);
                } while (cursor.moveToNext());
            }
            // Closed after all rows are read, so the list is the only thing returned.
            cursor.close();
        }
        return buckets;
    }
}
