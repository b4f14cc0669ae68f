/*
 * Supplies MediaStore query pieces that return every matching image row with no grouping. It sorts
 * rows by bucket name, or by the parent folder name worked out in SQL when the bucket name is
 * null. fromCursor then groups the rows into Buckets in Kotlin, counting the images of each.
 * Because rows arrive sorted, the buckets come out in name order.
 */
package com.mitavik.mobile.gallery.data.source.database

import android.content.ContentResolver
import android.content.contentresolver.foldCursor
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.mitavik.mobile.gallery.data.entity.Bucket
import java.io.File
import java.util.concurrent.TimeUnit

object BucketConverterAndroidQ {
    val mimeTypes: Array<String> = arrayOf(
        "image/jpg",
        "image/jpeg",
        "image/png"
    )
    /**
     * There is no count column; fromCursor counts the rows of each bucket.
     */
    val projection = arrayOf(
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATA,
    )
    /**
     * No group by is appended, so each image that matches comes back as its own row.
     */
    val selection = "${MediaStore.Images.Media.SIZE} > 0 and " +
            "${MediaStore.Images.Media.DATA} is not null and " +
            "${MediaStore.Images.Media.DATA} != '' and " +
            "${MediaStore.Images.Media.MIME_TYPE} in " +
            mimeTypes.joinToString(prefix = "(", postfix = ")") { "?" }
    val selectionArgs = mimeTypes

    val separator = File.separator
    /**
     * Removing every separator leaves the set of other characters, and rtrim strips those from the
     * end. For example, /a/b/c.jpg becomes /a/b/, since rtrim stops at the first separator from
     * the right.
     */
    val dirNameExpr = "rtrim(${MediaStore.Images.Media.DATA}, " +
            "replace(${MediaStore.Images.Media.DATA}, '$separator', ''))"
    /**
     * SQLite's substr with start 0 returns one character fewer than the length. For /a/b/c.jpg,
     * the length 5 of /a/b/ yields /a/b, the parent path without its trailing separator.
     */
    val dirPrefixExpr = "substr(${MediaStore.Images.Media.DATA}, 0, length($dirNameExpr))"
    /**
     * Uses the same rtrim trick on the parent path: /a/b trims to /a/, and replacing that with an
     * empty string leaves b, the parent folder name.
     */
    val dirNameFallbackExpr = "replace($dirPrefixExpr, " +
            "rtrim($dirPrefixExpr, replace($dirPrefixExpr, '$separator', '')), '')"
    /**
     * The bucket name sorts first, and the parent folder name is used only when the bucket name is
     * null; the localized collation orders names by the device locale.
     */
    val sortOrder = "ifnull(${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, " +
            "$dirNameFallbackExpr) collate localized asc"

    // Groups the image rows by bucket id, counting the images of each bucket
    fun fromCursor(cursor: Cursor): List<Bucket> {
        // The fold carries one map through every row. LinkedHashMap keeps buckets in the order
        // first seen, which follows the query's sort order.
        val groupedBuckets = cursor.foldCursor(LinkedHashMap<Long, Bucket>()) { accumulator, positionedCursor ->
            val bucketId = positionedCursor.getLongByColumnName(
                MediaStore.Images.Media.BUCKET_ID
            )
            // The first row of a bucket builds it with count 0, using its own name, date and path;
            // getOrElse does not insert it. Later rows reuse what is already stored, so those
            // fields come from the first row seen.
            val groupedBucket = accumulator.getOrElse(bucketId) {
                val imageBucketDisplayName = positionedCursor.getStringOrNullByColumnName(
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )

                val imageData = positionedCursor.getRequiredStringByColumnName(
                    MediaStore.Files.FileColumns.DATA
                )
                val imageDataUri = Uri.Builder().apply {
                    scheme(ContentResolver.SCHEME_FILE)
                    authority("")

                    encodedPath(imageData)
                }.build()

                val parentDir = imageDataUri.pathSegments
                    .dropLast(1)
                    .lastOrNull()

                val imageDisplayName = when {
                    !imageBucketDisplayName.isNullOrEmpty() -> imageBucketDisplayName
                    !parentDir.isNullOrEmpty() -> parentDir
                    else -> ""
                }

                val dateAddedInMillis = positionedCursor.getLongByColumnName(
                    MediaStore.Files.FileColumns.DATE_ADDED,
                )
                Bucket(
                    bucketId,
                    imageDisplayName,
                    count = 0,
                    TimeUnit.SECONDS.toMillis(dateAddedInMillis),
                    imageDataUri,
                )
            }
            // Stores a copy with count + 1 for each row. For three rows of one bucket, the count
            // goes 0 to 1, 1 to 2, then 2 to 3.
            accumulator[bucketId] = with(groupedBucket) {
                Bucket(
                    id,
                    displayName,
                    count + 1,
                    dateAddedInMillis,
                    data,
                )
            }
            accumulator
        }
        // An empty cursor gives an empty list.
        return groupedBuckets.values.toList()
    }
}
