/*
 * Supplies the MediaStore query pieces for listing images within one bucket or within a date-added
 * range, and maps each row to a BucketImage. Both selections require a non-empty file and one of
 * the listed mime types before their own condition. fromCursor gives each image a display title,
 * falling back through bucket name, parent folder and image title.
 */
package com.mitavik.mobile.gallery.data.source.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.textgrabber.app.data.picture.inClause
import java.util.concurrent.TimeUnit

object BucketImageConverter {
    val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    val mimeTypes: Array<String> = arrayOf(
        "image/jpg",
        "image/jpeg",
        "image/png"
    )

    /**
     * fromCursor reads these through Files.FileColumns and ImageColumns constants, which name the
     * same columns.
     */
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.TITLE,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    )

    /**
     * The bucket id placeholder comes after the mime-type clause, so its argument follows any
     * arguments that clause needs.
     */
    val bucketSelection = "${MediaStore.Images.Media.SIZE} > 0 and " +
            inClause(MediaStore.Images.Media.MIME_TYPE, mimeTypes.size) + " and " +
            "${MediaStore.Images.Media.BUCKET_ID}=?"
    /**
     * DATE_ADDED holds seconds, as fromCursor's conversion shows, so both bounds must be in
     * seconds; between includes both ends.
     */
    val dateRangeSelection = "${MediaStore.Images.Media.SIZE} > 0 and " +
            inClause(MediaStore.Images.Media.MIME_TYPE, mimeTypes.size) + " and " +
            "${MediaStore.Images.Media.DATE_ADDED} between ? and ?"


    /**
     * Unlike the bucket converters, this adds the image title as a third fallback before the empty
     * string.
     */
    fun fromCursor(it: Cursor): BucketImage {
        val imageTitle = it.getStringOrNullByColumnName(
            MediaStore.Files.FileColumns.TITLE
        )
        val imageBucketDisplayName = it.getStringOrNullByColumnName(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )

        val imageData = it.getRequiredStringByColumnName(
            MediaStore.Files.FileColumns.DATA
        )
        // Builds a file URI with an empty authority; encodedPath keeps the stored path without
        // escaping it again.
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
            !imageTitle.isNullOrEmpty() -> imageTitle
            else -> ""
        }

        val imageDateAddedInMillis = it.getLongByColumnName(
            MediaStore.Files.FileColumns.DATE_ADDED
        )

        // A null title becomes an empty string, and the seconds from DATE_ADDED are turned into
        // milliseconds.
        return BucketImage(
            it.getLongByColumnName(MediaStore.Images.ImageColumns._ID),
            imageDataUri,
            imageTitle ?: "",
            TimeUnit.SECONDS.toMillis(
                imageDateAddedInMillis
            ),
            it.getLongByColumnName(MediaStore.Images.ImageColumns.BUCKET_ID),
            titleToDisplay = imageDisplayName,
        )
    }
}
