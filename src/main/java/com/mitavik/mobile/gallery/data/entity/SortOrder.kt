package com.mitavik.mobile.gallery.data.entity

/**
 * Represents ways of sorting images.
 */
enum class SortOrder(val code: Int) {
    BY_NAME(0), BY_DATE(1);

    companion object
}
