/*
 * Builds the MediaStore image query pieces and maps each result row to a BucketImage. The
 * projections, selections with their argument arrays, and sort-order strings go to a content query
 * on contentUri. The cursor rows that come back are read by getCount or toMediaItem. Every
 * selection keeps non-empty rows whose MIME type is one of the listed types.
 */
package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.util.concurrent.TimeUnit

object ImageQueries {

    val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    private val IMAGE_MIME_TYPES = arrayOf("image/jpg", "image/jpeg", "image/png")

    /**
     * getCount reads the aggregate that this projection names "_count".
     */
    val countProjection = arrayOf("count(1) as _count")

    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.TITLE,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

    /**
     * The IN clause has one placeholder per MIME type, followed by the bucket placeholder, so
     * getBucketArgs puts the MIME types first and the bucket id last.
     */
    val bucketSelection = "_size > 0 and " + SqlHelper.buildInClause(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPES.size) +
            " and " + MediaStore.Images.Media.BUCKET_ID + "=?"

    fun getBucketArgs(bucketId: Long): Array<String> {
        val arr: Array<String> = arrayOf(bucketId.toString())
        return IMAGE_MIME_TYPES + arr
    }

    val dateRangeSelection = "_size > 0 and " +
            SqlHelper.buildInClause(MediaStore.Images.Media.MIME_TYPE, IMAGE_MIME_TYPES.size) +
            " and " + MediaStore.Images.Media.DATE_ADDED + " between ? and ?"

    /**
     * Sorting the endpoints makes a reversed range still match. Millis become seconds, which
     * truncates, so 5000..2000 yields "2" and "5" after the MIME types.
     */
    fun getDateRangeArgs(dateAddedInMillis: LongRange): Array<String> {
        val pair = listOf(dateAddedInMillis.first, dateAddedInMillis.last)
            .sorted()
            .map { TimeUnit.MILLISECONDS.toSeconds(it).toString() }
            .toTypedArray()

        return IMAGE_MIME_TYPES + pair
    }

    fun getDateSortOrder(asc: Boolean): String = MediaStore.Images.Media.DATE_ADDED + " " + if (asc) "asc" else "desc"

    /**
     * Limit and offset are appended to the sort order string. BY_DATE with offset 40 and limit 20
     * gives "date_added desc limit 20 offset 40".
     */
    fun buildLimitSortOrder(sortOrder: SortOrder, offset: Int, limit: Int): String {
        val sortOrderTemplate = when (sortOrder) {
            SortOrder.BY_DATE -> MediaStore.Images.Media.DATE_ADDED + " desc limit "
            SortOrder.BY_NAME -> MediaStore.Images.Media.TITLE + " collate localized asc limit "
        }

        return sortOrderTemplate + limit + " offset " + offset
    }

    fun getCount(cursor: Cursor): Int = cursor.getInt(cursor.getColumnIndexOrThrow("_count"))

    fun toMediaItem(cursor: Cursor): BucketImage {
        val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)
        val title: String? = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
        val bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        var bucketDateName: String? = if (cursor.isNull(bucketNameIndex)) null else cursor.getString(bucketNameIndex)

        val data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_FILE)
            .authority("")
            .encodedPath(data)
            .build()

        // The folder is the segment before the file name, so "/sdcard/DCIM/a.jpg" gives "DCIM". A
        // path with a single segment gives "".
        val pathSegments = uri.pathSegments
        var folderName = pathSegments.dropLast(1).lastOrNull() ?: ""

        // An empty bucket name falls back to the folder name, then to the title, and then to "".
        if (bucketDateName.isNullOrEmpty()) {
            if (folderName.isEmpty()) {
                folderName = if (title.isNullOrEmpty()) "" else title
            }

            bucketDateName = folderName
        }

        val dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
        val name = if (title != null) title else ""
        // DATE_ADDED is in seconds, and BucketImage gets milliseconds.
        val time = TimeUnit.SECONDS.toMillis(dateAdded)
        val bucketDateId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))

        return BucketImage(id, uri, name, time, bucketDateId, bucketDateName)
    }
}
