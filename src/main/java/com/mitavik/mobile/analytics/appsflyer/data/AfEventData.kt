/*
 * Holds one analytics event: its name and an optional map of values.
 */
package com.mitavik.mobile.analytics.appsflyer.data

data class AfEventData (
        val name: String,
        val values: HashMap<String, Any>?
)
