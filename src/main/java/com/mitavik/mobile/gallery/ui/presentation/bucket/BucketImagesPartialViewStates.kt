/*
 * Empty namespace object with no state and no members.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

internal object BucketImagesPartialViewStates
