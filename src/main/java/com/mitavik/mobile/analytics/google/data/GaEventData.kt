/*
 * Only category and action are required; label, value and both maps default to null.
 */
package com.mitavik.mobile.analytics.google.data

data class GaEventData(
    // Required Event properties
    val category: String,
    val action: String,
    val label: String? = null,
    val value: Long? = null,
    val parametersMap: Map<String, String>? = null,
    // Additional Custom Dimensions
    val customDimensionsMap: Map<Int, String>? = null
)
