/*
 * Static helpers that count the rows a provider has for a uri and selection, asking for one
 * aggregated column instead of fetching the rows.
 */
package com.sylavan.twinkle.content;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sylavan.twinkle.content.provider.BaseColumns;
import unnamed.TypeConverter;

public class DataContract {

    /**
     * Sentinel id; TableContentProviderModule treats an _id of -1 the same as having no id.
     */
    public static final long NO_ID = -1;
    private static final String[] COUNT_1_PROJECTION = new String[] { "count(1) as _count" };

    public static boolean exists(@NonNull ContentResolver contentResolver,
                                 @NonNull Uri uri,
                                 @Nullable String where,
                                 @Nullable String[] whereArgs) {

        return getCount(contentResolver, uri, where, whereArgs) > 0;
    }

    public static int getCount(@NonNull ContentResolver contentResolver,
                               @NonNull Uri uri,
                               @Nullable String where,
                               @Nullable String[] whereArgs) {

        // Stays 0 when the query returns a null or empty cursor, so exists then reports false.
        int count = 0;
        Cursor cursor = contentResolver.query(uri, COUNT_1_PROJECTION, where, whereArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Reads the aliased column named by the projection above, so the alias and
                // BaseColumns._COUNT must stay equal.
                count = TypeConverter.getInt(cursor, BaseColumns._COUNT);
            }
            cursor.close();
        }
        return count;
    }
}
