package com.mitavik.mobile.gallery.data.entity

import android.net.Uri

/**
 * Describes a bucket of images.
 *
 * @property id the bucket ID
 * @property displayName the user-visible name of the bucket
 * @property count the number of images in the bucket
 * @property dateAddedInMillis the date added in milliseconds to The Epoch
 * @property data the data URI of the bucket
 */
data class Bucket(
    val id: Long,
    val displayName: String,
    val count: Int,
    val dateAddedInMillis: Long,
    val data: Uri
)
