/*
 * Declares an empty object with no members, which serves only as a named holder.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

object BucketsPartialViewStates
