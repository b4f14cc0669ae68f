/*
 * Builds the pieces of a MediaStore image query that lists image buckets (folders) and turns the
 * returned cursor rows into Bucket objects. The static block builds the projections and the
 * selection. The selection places a GROUP BY bucket_id inside the provider's WHERE parentheses and
 * leaves an open "(bucket_display_name" for the provider's closing parenthesis to finish. It also
 * builds SQL expressions that derive a folder name from _data for sorting by name. The selection
 * carries one ? placeholder per entry of getMimeTypes, so the two go to the query together.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BucketQuery {

    private static final Uri CONTENT_URI;
    private static final String[] IMAGE_MIME_TYPES;
    private static final String[] COUNT_PROJECTION;
    private static final String[] BUCKET_PROJECTION;
    private static final String BUCKET_SELECTION;
    private static final String[] ALLOWED_MIME_TYPES;
    private static final String pathSeparator;
    private static final String FILE_NAME_EXPR;
    private static final String PARENT;
    private static final String BUCKET_NAME_EXPR;
    private static final String SORT_BY_NAME_EXPR;

    public static final BucketQuery INSTANCE = new BucketQuery();

    /**
     * Returns an ORDER BY body with paging added. For example, BY_DATE with offset 40 and limit 20
     * gives "max(date_added) desc limit 20 offset 40", which orders groups by their newest image.
     * Any other enum constant throws NoWhenBranchMatchedException.
     */
    public final String sortedLimitClause(SortOrder sortOrder, int offset, int limit) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        String clause;
        switch (sortOrder) {
            case BY_DATE:
                clause = "max(date_added) desc limit " + limit + " offset " + offset;
                break;

            case BY_NAME:
                clause = SORT_BY_NAME_EXPR + " limit " + limit + " offset " + offset;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return clause;
    }

    /**
     * Reads the "_count" alias defined in both COUNT_PROJECTION and BUCKET_PROJECTION at the
     * cursor's current row; throws IllegalArgumentException if the column is absent.
     */
    public final int readCount(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        return cursor.getInt(cursor.getColumnIndexOrThrow("_count"));
    }

    /**
     * Converts the current row of a BUCKET_PROJECTION cursor into a Bucket. The group's _data path
     * serves both as the folder-name fallback and as the bucket's data Uri.
     */
    public final Bucket readBucket(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        int displayNameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        // Wraps the raw file path as a file Uri so it can be split into path segments; the same
        // Uri becomes the bucket's data.
        Uri data = (new Uri.Builder()).scheme("file").authority("").encodedPath(filePath).build();
        Intrinsics.checkExpressionValueIsNotNull(data, "data");
        List<String> pathSegments = data.getPathSegments();
        Intrinsics.checkExpressionValueIsNotNull(pathSegments, "data.pathSegments");
        // The next-to-last segment is the folder that holds the image: /storage/DCIM/Camera/a.jpg
        // gives Camera. A path with a single segment leaves an empty list after dropLast, and last
        // then throws NoSuchElementException.
        String folderName = CollectionsKt.last(CollectionsKt.dropLast(pathSegments, 1));
        // Without a display name the parent folder's name is used; without both the name is empty
        String name;
        if (displayName == null || displayName.length() == 0) {
            if (folderName == null || folderName.length() == 0) {
                name = "";
            } else {
                name = folderName;
            }
        } else {
            name = displayName;
        }

        long lastDateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("bucket_id"));
        int size = cursor.getInt(cursor.getColumnIndexOrThrow("_count"));
        // date_added is stored in seconds; for example, 1600000000 becomes 1600000000000 ms.
        long timestamp = TimeUnit.SECONDS.toMillis(lastDateAdded);
        return new Bucket(id, name, size, timestamp, data);
    }

    public final Uri getContentUri() {
        return CONTENT_URI;
    }

    public final String[] getCountProjection() {
        return COUNT_PROJECTION;
    }

    public final String[] getBucketProjection() {
        return BUCKET_PROJECTION;
    }

    public final String getBucketSelection() {
        return BUCKET_SELECTION;
    }

    public final String[] getMimeTypes() {
        return ALLOWED_MIME_TYPES;
    }

    private BucketQuery() {
    }

    static {
        // External-storage image table that every query built here targets.
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkExpressionValueIsNotNull(contentUri, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI");
        CONTENT_URI = contentUri;
        IMAGE_MIME_TYPES = new String[]{"image/jpg", "image/jpeg", "image/png"};
        // Counts all rows that match the selection, under the "_count" alias that readCount reads.
        COUNT_PROJECTION = new String[]{"count(1) as _count"};
        // readBucket looks each column up by name, so the order here does not matter; "_count" is
        // an aggregate over each bucket_id group.
        BUCKET_PROJECTION = new String[]{"bucket_id", "bucket_display_name", "count(1) as _count", "date_added", "_data"};
        // The selection closes the surrounding parentheses early so that a GROUP BY clause can be appended
        BUCKET_SELECTION =
                "_size > 0) and _data is not null " +
                        "and _data != '' and mime_type in " +
                        ArraysKt.joinToString(IMAGE_MIME_TYPES, ", ", "(", ")", -1, "...", PlaceholderMapper.INSTANCE) +
                        " group by bucket_id,(bucket_display_name";
        // Same array whose entries were turned into the (?, ?, ?) placeholders of
        // BUCKET_SELECTION, so passing it as selection arguments binds one MIME type per ? in
        // order.
        ALLOWED_MIME_TYPES = IMAGE_MIME_TYPES;
        pathSeparator = File.separator;

        // replace drops every separator, and rtrim then strips from the right any character left
        // in that set, stopping at the last separator. The result is the directory part with its
        // trailing separator: /a/b/c.jpg gives /a/b/.
        FILE_NAME_EXPR = "rtrim(_data, replace(_data, '" + pathSeparator + "', ''))";
        // In SQLite, substr starting at position 0 returns one character fewer than the given
        // length, which drops the trailing separator: /a/b/ has length 5, so the result is /a/b.
        PARENT = "substr(_data, 0, length(" + FILE_NAME_EXPR + "))";
        // The same rtrim step applied to PARENT gives its prefix up to the last separator, /a/.
        // Removing that prefix leaves the folder name b.
        BUCKET_NAME_EXPR = "replace(" + PARENT + ", rtrim(" + PARENT + ", " +
                "replace(" + PARENT + ", '" + pathSeparator + "', '')), '')";
        // Buckets with a null display name sort by the folder name derived from _data, compared
        // with the localized collation.
        SORT_BY_NAME_EXPR = "ifnull(bucket_display_name, " + BUCKET_NAME_EXPR + ") collate localized asc";
    }
}
