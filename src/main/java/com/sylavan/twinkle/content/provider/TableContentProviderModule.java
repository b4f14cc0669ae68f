package com.sylavan.twinkle.content.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.Database;

public class TableContentProviderModule implements ContentProviderModule {

    /**
     * Codes for the table pattern and the table-plus-id pattern; a uri that matches neither
     * reaches the default branches, which throw.
     */
    private static final int MATCH_DIR = 0x01;
    private static final int MATCH_ID = 0x02;

    /**
     * Selection shared by every by-id method, with the id bound as a string argument.
     */
    private static final String WHERE_ID = BaseColumns._ID + "=?";

    private final UriMatcher mUriMatcher = new UriMatcher(-1);

    public TableContentProviderModule(@NonNull String authority) {
        // The first pattern covers a bare table segment and the second a table followed by an id
        // segment, which the by-id branches read with ContentUris.parseId.
        addUri(authority, "*", MATCH_DIR);
        addUri(authority, "*/#", MATCH_ID);
    }

    /**
     * Subclasses can add patterns, but codes other than MATCH_DIR and MATCH_ID fall to the default
     * branches unless those methods are overridden.
     */
    public void addUri(@NonNull String authority, @NonNull String path, int code) {
        mUriMatcher.addURI(authority, path, code);
    }

    public int match(@NonNull Uri uri) {
        return mUriMatcher.match(uri);
    }

    @Override
    @NonNull
    public String getType(@NonNull Uri uri) {

        String table = tableFromUri(uri);

        switch (match(uri)) {
            case MATCH_DIR:
                return "vnd.android.cursor.dir/" + uri.getAuthority() + "." + table;
            case MATCH_ID:
                return "vnd.android.cursor.item/" + uri.getAuthority() + "." + table;
            default:
                throw new ContentProviderException("Unknown uri: " + uri);
        }
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Context context,
                        @NonNull Database db,
                        @NonNull Uri uri,
                        @Nullable String[] projection,
                        @Nullable String selection,
                        @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {

        String table = tableFromUri(uri);

        Cursor cursor;
        switch (match(uri)) {
            case MATCH_DIR:
                cursor = queryDir(db, table, projection, selection, selectionArgs, sortOrder);
                // Ties the cursor to the requested uri so that notifyChange calls from the write
                // methods reach its holders.
                return withNotificationUri(context, uri, cursor);

            case MATCH_ID:
                long id = ContentUris.parseId(uri);
                cursor = queryById(db, table, projection, id);
                return withNotificationUri(context, uri, cursor);

            default:
                throw new ContentProviderException("Unknown uri: " + uri);
        }
    }

    @Nullable
    protected Cursor queryDir(@NonNull Database db,
                              @NonNull String table,
                              @Nullable String[] projection,
                              @Nullable String selection,
                              @Nullable String[] selectionArgs,
                              @Nullable String sortOrder) {

        // Group by and having are null; only the table name is quoted, and selection and sortOrder
        // are passed on as given.
        return db.query(quoteIdentifier(table), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Nullable
    protected Cursor queryById(@NonNull Database db,
                               @NonNull String table,
                               @Nullable String[] projection,
                               long id) {

        return db.query(quoteIdentifier(table), projection, WHERE_ID, new String[]{Long.toString(id)}, null, null, null);
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Context context,
                      @NonNull Database db,
                      @NonNull Uri uri,
                      @NonNull ContentValues values) {

        String table = tableFromUri(uri);

        long row;
        switch (match(uri)) {
            case MATCH_DIR:
                // An _id of null or -1 means a new row; any other id first tries update-or-insert
                // through updateById.
                Long id = values.getAsLong(BaseColumns._ID);
                if (id != null && id != -1) {
                    row = updateById(db, table, id, values) > 0 ? id : insertDir(db, table, values);
                } else {
                    row = insertDir(db, table, values);
                }
                return notifyInsert(context, uri, row);

            case MATCH_ID:
                id = ContentUris.parseId(uri);
                int count = updateById(db, table, id, values);
                notifyChange(context, uriWithoutId(uri), count);
                return uri;

            default:
                throw new ContentProviderException("Unknown uri: " + uri);
        }
    }

    protected long insertDir(@NonNull Database db,
                             @NonNull String table,
                             @NonNull ContentValues values) {

        long row = db.insert(quoteIdentifier(table), null, values);
        // A non-positive row id counts as failure and is thrown, so callers never get 0 or -1
        // back.
        if (row <= 0) {
            throw new ContentProviderException("Failed to insert row into table '" + table + "'");
        }
        return row;
    }

    @Override
    public int bulkInsert(@NonNull Context context,
                          @NonNull Database db,
                          @NonNull Uri uri,
                          @NonNull ContentValues[] valuesArray) {

        switch (match(uri)) {
            case MATCH_DIR:
                String table = tableFromUri(uri);
                int count = bulkInsertDir(db, table, valuesArray);
                // Only table uris reach here, and by-id uris throw; an empty array returns 0 and
                // notifies nothing.
                return notifyChange(context, uri, count);

            default:
                throw new ContentProviderException("Unknown uri: " + uri);
        }
    }

    protected int bulkInsertDir(@NonNull Database db,
                             @NonNull String table,
                             @NonNull ContentValues[] valuesArray) {
        // The whole array runs in one transaction. An exception from insertDir leaves the loop
        // before setTransactionSuccessful, so endTransaction closes the transaction without
        // marking it successful.
        db.beginTransaction();
        try {
            for (ContentValues values : valuesArray) {
                Long id = values.getAsLong(BaseColumns._ID);
                // Rows with a known id are updated in place, the rest are inserted
                if (id == null || id == -1 || updateById(db, table, id, values) <= 0) {
                    insertDir(db, table, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Counts the entries submitted, whether each one was updated or inserted.
        return valuesArray.length;
    }

    @Override
    public int update(@NonNull Context context,
                      @NonNull Database db,
                      @NonNull Uri uri,
                      @NonNull ContentValues values,
                      @Nullable String selection,
                      @Nullable String[] selectionArgs) {

        String table = tableFromUri(uri);

        int count; long id;
        switch (match(uri)) {
            case MATCH_DIR:
                // Table uris use the caller's selection, while the by-id branch below ignores
                // selection and selectionArgs.
                count = updateDir(db, table, values, selection, selectionArgs);
                return notifyChange(context, uri, count);

            case MATCH_ID:
                id = ContentUris.parseId(uri);
                // May insert, because updateById writes the values as a new row when no _id
                // matches.
                count = updateById(db, table, id, values);
                return notifyChange(context, uri, count);

            default:
                throw new ContentProviderException("Unknown uri: " + uri);
        }
    }

    protected int updateDir(@NonNull Database db,
                            @NonNull String table,
                            @NonNull ContentValues values,
                            @Nullable String selection,
                            @Nullable String[] selectionArgs) {

        return db.update(quoteIdentifier(table), values, selection, selectionArgs);
    }

    protected int updateById(@NonNull Database db,
                             @NonNull String table,
                             long id,
                             @NonNull ContentValues values) {

        // Example: for id 7 with no row 7, update returns 0 and the values are inserted as they
        // are, without adding id 7. Count then becomes 1; an insert returning 0 or less leaves it
        // at 0.
        int count = db.update(quoteIdentifier(table), values, WHERE_ID, new String[]{Long.toString(id)});
        if (count < 1) {
            long rowId = db.insert(quoteIdentifier(table), null, values);
            if (rowId > 0) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public int delete(@NonNull Context context,
                      @NonNull Database db,
                      @NonNull Uri uri,
                      @Nullable String selection,
                      @Nullable String[] selectionArgs) {

        String table = tableFromUri(uri);

        int count; long id;
        switch (match(uri)) {
            case MATCH_DIR:
                // Table uris delete by the caller's selection; the by-id branch ignores it.
                count = deleteDir(db, table, selection, selectionArgs);
                return notifyChange(context, uri, count);

            case MATCH_ID:
                id = ContentUris.parseId(uri);
                count = deleteById(db, table, id);
                return notifyChange(context, uri, count);

            default:
                throw new ContentProviderException("Unknown uri: " + uri);
        }
    }

    protected int deleteDir(@NonNull Database db,
                            @NonNull String table,
                            @Nullable String selection,
                            @Nullable String[] selectionArgs) {

        return db.delete(quoteIdentifier(table), selection, selectionArgs);
    }

    protected int deleteById(@NonNull Database db,
                             @NonNull String table,
                             long id) {

        return db.delete(quoteIdentifier(table), WHERE_ID, new String[]{Long.toString(id)});
    }

    @NonNull
    private static String quoteIdentifier(@NonNull String name) {
        // Wraps the name in double quotes and doubles any embedded ones: notes becomes "notes" and
        // my"t becomes "my""t".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @NonNull
    protected String tableFromUri(@NonNull Uri uri) {
        // get(0) throws when the uri has no path segments, and callers call this before their
        // match check.
        return uri.getPathSegments().get(0);
    }

    @NonNull
    protected Uri uriWithoutId(@NonNull Uri uri) {

        String table = tableFromUri(uri);

        // Keeps the scheme, authority and table only, dropping the id, any further segments and
        // the query.
        Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme())
                .authority(uri.getAuthority())
                .path(table);

        return builder.build();
    }

    @Nullable
    protected Cursor withNotificationUri(@NonNull Context context,
                                         @NonNull Uri uri,
                                         @Nullable Cursor cursor) {

        if (cursor != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @NonNull
    protected Uri notifyInsert(@NonNull Context context, @NonNull Uri uri, long row) {
        context.getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, row);
    }

    protected int notifyChange(@NonNull Context context, @NonNull Uri uri, int count) {
        // Skips notification when nothing changed, and returns the count so callers can hand it
        // straight back as their result.
        if (count > 0) {
            context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
