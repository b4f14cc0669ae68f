package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public class SqlContentHandler implements UriHandler {
    private final UriMatcherNode uriMatcher;

    /**
     * base becomes the URI authority for both patterns. More codes can be registered through
     * addUri, but the switches below only handle 1 and 2.
     */
    public SqlContentHandler(String base) {
        uriMatcher = new UriMatcherNode(UriMatcher.NO_MATCH);
        addUri(base, "*", 1);
        addUri(base, "*/#", 2);
    }

    /**
     * Sends a change notification only when at least one row was affected. The count is returned
     * unchanged so callers can return it directly.
     */
    protected int notifyIfChanged(Context ctx, Uri uri, int count) {
        if (count > 0)
            ctx.getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Context ctx, Database db, Uri uri, ContentValues content, String where, String[] params) {
        final String table = getTableName(uri);
        final int count;
        switch (match(uri)) {
            case 1:
                count = updateRows(db, table, content, where, params);
                break;
            case 2:
                // parseId reads the last path segment, which the # pattern limits to digits. The
                // where clause and params are ignored for a single-row URI.
                count = updateById(db, table, ContentUris.parseId(uri), content);
                break;
            default:
                throw new UnregisteredUriException("Unknown uri: " + uri);
        }
        return notifyIfChanged(ctx, uri, count);
    }

    @Override
    public int delete(Context ctx, Database db, Uri uri, String where, String[] params) {
        final String table = getTableName(uri);
        final int count;
        switch (match(uri)) {
            case 1:
                count = deleteRows(db, table, where, params);
                break;
            case 2:
                count = deleteById(db, table, ContentUris.parseId(uri));
                break;
            default:
                throw new UnregisteredUriException("Unknown uri: " + uri);
        }
        return notifyIfChanged(ctx, uri, count);
    }

    @Override
    public int bulkInsert(Context ctx, Database db, Uri uri, ContentValues[] values) {
        // Only table URIs accept bulk inserts. Because the count passed on is rows.length, a
        // notification is sent whenever the array is non-empty.
        switch (match(uri)) {
            case 1:
                final String table = getTableName(uri);
                return notifyIfChanged(ctx, uri, bulkInsertRows(db, table, values));
            default:
                throw new UnregisteredUriException("Unknown uri: " + uri);
        }
    }

    protected int deleteById(Database db, String table, long id) {
        return db.delete(table, "_id=?", new String[]{Long.toString(id)});
    }

    /**
     * Acts as an upsert: it updates the row with this _id and, if none matched, inserts cv as a
     * new row, counting 1 when insert returns a positive id. For example, id 5 with no existing
     * row gives update 0, then a successful insert, then a result of 1. A failed insert leaves 0.
     */
    protected int updateById(Database db, String table, long id, ContentValues cv) {
        int updatedRows = db.update(table, cv, "_id=?", new String[]{Long.toString(id)});
        if (updatedRows < 1 && db.insert(table, null, cv) > 0) {
            updatedRows++;
        }
        return updatedRows;
    }

    protected int updateRows(Database db, String table, ContentValues content, String where, String[] params) {
        return db.update(table, content, where, params);
    }

    protected int deleteRows(Database db, String table, String where, String[] params) {
        return db.delete(table, where, params);
    }

    /**
     * Processes every row inside one transaction. A row whose _id is missing or -1 goes straight
     * to insertRow. Otherwise updateById is tried first, and insertRow runs only when that reports
     * 0 rows. Any exception, including one from insertRow, skips setTransactionSuccessful, and
     * endTransaction in finally closes the transaction without it being marked successful.
     */
    protected int bulkInsertRows(Database db, String table, ContentValues[] rows) {
        db.beginTransaction();
        try {
            for (ContentValues cv : rows) {
                final Long id = cv.getAsLong(BaseColumns._ID);
                if (id == null || id.longValue() == -1 || updateById(db, table, id, cv) <= 0) {
                    insertRow(db, table, cv);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Returns the input length, not a count of rows the database confirmed.
        return rows.length;
    }

    /**
     * Returns the new row id. A non-positive id from insert becomes an UnregisteredUriException
     * naming the table.
     */
    protected long insertRow(Database db, String table, ContentValues cv) {
        final long newId = db.insert(table, null, cv);
        if (newId > 0)
            return newId;
        throw new UnregisteredUriException("Failed to insert row into table '" + table + "'");
    }

    /**
     * Attaches the request URI to the cursor so that notifyChange calls on that URI reach cursor
     * observers. A null cursor is returned as it is.
     */
    protected Cursor setNotifyUri(Context ctx, Uri uri, Cursor c) {
        if (c != null)
            c.setNotificationUri(ctx.getContentResolver(), uri);
        return c;
    }

    @Override
    public Cursor query(Context ctx, Database db, Uri uri, String[] projection, String where, String[] params, String order) {
        final String table = getTableName(uri);
        final Cursor c;
        switch (match(uri)) {
            case 1:
                c = queryRows(db, table, projection, where, params, order);
                break;
            case 2:
                // For a single-row URI, where, params and order are ignored. The cursor holds only
                // rows whose _id equals the parsed id.
                c = queryById(db, table, projection, ContentUris.parseId(uri));
                break;
            default:
                throw new UnregisteredUriException("Unknown uri: " + uri);
        }
        return setNotifyUri(ctx, uri, c);
    }

    protected Cursor queryById(Database db, String table, String[] projection, long id) {
        return db.query(table, projection, "_id=?", new String[]{Long.toString(id)}, null, null, null);
    }

    protected Cursor queryRows(Database db, String table, String[] projection, String where, String[] params, String order) {
        return db.query(table, projection, where, params, null, null, order);
    }

    protected Uri notifyAndAppendId(Context ctx, Uri uri, long id) {
        ctx.getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Uri insert(Context ctx, Database db, Uri uri, ContentValues content) {
        final String table = getTableName(uri);
        switch (match(uri)) {
            case 1: {
                final Uri contentUri;
                final Long id = content.getAsLong(BaseColumns._ID);
                // A caller-supplied _id other than -1 turns the insert into an upsert through
                // updateById. Only when that reports no rows does insertRow allocate a new id.
                if (id != null && id.longValue() != -1 && updateById(db, table, id, content) > 0) {
                    contentUri = notifyAndAppendId(ctx, uri, id);
                } else {
                    final long newId = insertRow(db, table, content);
                    contentUri = notifyAndAppendId(ctx, uri, newId);
                }
                return contentUri;
            }
            case 2: {
                // Inserting at an item URI upserts that id and notifies the table-level URI from
                // getBaseUri rather than the item URI. The item URI is returned unchanged even
                // when nothing was written.
                final int updatedRows = updateById(db, table, ContentUris.parseId(uri), content);
                notifyIfChanged(ctx, getBaseUri(uri), updatedRows);
                return uri;
            }
            default:
                throw new UnregisteredUriException("Unknown uri: " + uri);
        }
    }

    public void addUri(String authority, String path, int code) {
        uriMatcher.addURI(authority, path, code);
    }

    @Override
    public String getType(Uri uri) {
        final String tableName = getTableName(uri);
        switch (match(uri)) {
            case 1:
                // Builds the MIME type from the authority and table. For example, authority a.b
                // and table notes give vnd.android.cursor.dir/a.b.notes, and item URIs use the
                // cursor item base type the same way.
                return new StringBuilder()
                        .append(ContentResolver.CURSOR_DIR_BASE_TYPE).append("/")
                        .append(uri.getAuthority()).append(".")
                        .append(tableName)
                        .toString();
            case 2:
                return new StringBuilder()
                        .append(ContentResolver.CURSOR_ITEM_BASE_TYPE).append("/")
                        .append(uri.getAuthority()).append(".")
                        .append(tableName)
                        .toString();
        }
        throw new UnregisteredUriException("Unknown uri: " + uri);
    }

    public int match(Uri uri) {
        return uriMatcher.match(uri);
    }

    /**
     * Uses the first path segment as the table name. With no segments, get(0) throws
     * IndexOutOfBoundsException before any caller reaches its match check.
     */
    protected String getTableName(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    protected Uri getBaseUri(Uri uri) {
        final String tableName = getTableName(uri);
        return new Uri.Builder()
                .scheme(uri.getScheme())
                .authority(uri.getAuthority())
                .path(tableName)
                .build();
    }
}
