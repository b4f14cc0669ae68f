/*
 * Handler for a group of uris. AbstractContentProvider picks it by uri and passes its Context and
 * the writable Database, and the module runs the SQL and sends any change notification itself.
 */
package com.sylavan.twinkle.content.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.Database;

public interface ContentProviderModule {

    /**
     * Returns the MIME type for the uri.
     */
    @NonNull String getType(@NonNull Uri uri);
    /**
     * May return null; the projection, selection and sort order arrive as the client sent them.
     */
    @Nullable Cursor query(@NonNull Context context, @NonNull Database db, @NonNull Uri uri,
                           @Nullable String[] projection, @Nullable String selection,
                           @Nullable String[] selectionArgs, @Nullable String sortOrder);
    /**
     * Returns the uri of the stored row, or null.
     */
    @Nullable Uri insert(@NonNull Context context, @NonNull Database db, @NonNull Uri uri,
                         @NonNull ContentValues values);
    /**
     * Returns how many entries were handled.
     */
    int bulkInsert(@NonNull Context context, @NonNull Database db, @NonNull Uri uri,
                   @NonNull ContentValues[] valuesArray);
    /**
     * update and delete return the number of affected rows.
     */
    int update(@NonNull Context context, @NonNull Database db, @NonNull Uri uri,
               @NonNull ContentValues values, @Nullable String selection,
               @Nullable String[] selectionArgs);
    int delete(@NonNull Context context, @NonNull Database db, @NonNull Uri uri,
               @Nullable String selection, @Nullable String[] selectionArgs);
}
