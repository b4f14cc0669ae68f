/*
 * Holds one time span as a start Date and an end Date.
 */
package com.mitavik.mobile.premium.data.source.custom

import java.util.Date

data class DistributedTime(
    val start: Date,
    val end: Date
)
