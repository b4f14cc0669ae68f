/*
 * Implements the CRUD work for one or more routed Uris; BaseContentProvider calls it with the
 * provider's context and database and passes the caller's arguments through unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface UriHandler {
    int update(Context context, Database database, Uri uri, ContentValues values, String selection, String[] selectionArgs);

    int delete(Context context, Database database, Uri uri, String selection, String[] selectionArgs);

    int bulkInsert(Context context, Database database, Uri uri, ContentValues[] values);

    Cursor query(Context context, Database database, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    Uri insert(Context context, Database database, Uri uri, ContentValues values);

    /**
     * Receives only the Uri, with no context or database, unlike the other methods.
     */
    String getType(Uri uri);
}
