/*
 * Supplies the MediaStore query pieces that list image folders (buckets) in one grouped query, and
 * turns each result row into a Bucket. The selection binds the three mime types through
 * selectionArgs and ends in a group by on bucket id and name. The count column in the projection
 * gives each bucket's image count. fromCursor is then called once per grouped row.
 */
package com.mitavik.mobile.gallery.data.source.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.mitavik.mobile.gallery.data.entity.Bucket
import java.util.concurrent.TimeUnit

object BucketConverterAndroidK {
    val mimeTypes: Array<String> = arrayOf(
        "image/jpg",
        "image/jpeg",
        "image/png"
    )
    /**
     * The count(1) alias is read back as _count; DATE_ADDED and DATA are not aggregated, so they
     * come from one row of each group.
     */
    val projection = arrayOf(
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        "count(1) as _count",
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATA,
    )

    // The provider wraps the selection in parentheses; the unbalanced ones here
    // close and reopen them so that a group by clause can be appended.
    val selection = "${MediaStore.Images.Media.SIZE} > 0) and " +
            "${MediaStore.Images.Media.DATA} is not null and " +
            "${MediaStore.Images.Media.DATA} != '' and " +
            "${MediaStore.Images.Media.MIME_TYPE} in " +
            mimeTypes.joinToString(prefix = "(", postfix = ")") { "?" } +
            " ${
                "group by " + MediaStore.Images.Media.BUCKET_ID + "," +
                        "(" +
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            }"
    /**
     * Holds one value for each ? in the mime-type list, so its length must match mimeTypes.
     */
    val selectionArgs = mimeTypes

    /**
     * Maps a grouped row to a Bucket. The name falls back from the bucket name to the parent
     * folder, e.g. /sdcard/DCIM/Camera/a.jpg gives Camera, and otherwise to an empty string.
     */
    fun fromCursor(it: Cursor): Bucket {
        val imageBucketDisplayName = it.getStringOrNullByColumnName(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )

        val imageData = it.getRequiredStringByColumnName(
            MediaStore.Files.FileColumns.DATA
        )
        // Builds a file URI with an empty authority; encodedPath keeps the stored path as it is,
        // without escaping it again.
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
        // The column holds seconds, converted to milliseconds when the Bucket is built.
        val dateAddedInMillis = it.getLongByColumnName(
            MediaStore.Files.FileColumns.DATE_ADDED
        )
        val bucketId = it.getLongByColumnName(
            MediaStore.Images.Media.BUCKET_ID
        )
        // Reads the alias defined in the projection, not a MediaStore column.
        val bucketImagesCount = it.getIntByColumnName(
            "_count"
        )
        return Bucket(
            bucketId,
            imageDisplayName,
            bucketImagesCount,
            TimeUnit.SECONDS.toMillis(dateAddedInMillis),
            imageDataUri
        )
    }
}
