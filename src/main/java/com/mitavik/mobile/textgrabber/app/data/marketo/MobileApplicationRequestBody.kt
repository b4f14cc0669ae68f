/*
 * Builds the JSON body Gson writes for a createOrUpdate request deduplicated by dedupeFields; only
 * input is required, so callers usually pass just the records.
 */
package com.mitavik.mobile.textgrabber.app.data.marketo

import com.google.gson.annotations.SerializedName

data class MobileApplicationRequestBody(
    @SerializedName("action")
    val action: String = "createOrUpdate",
    @SerializedName("dedupeBy")
    val dedupeBy: String = "dedupeFields",
    @SerializedName("input")
    val input: List<Input>
) {
    /**
     * One record per app; appPlatform alone has a default, and uniqueAppId is written under the
     * JSON key uniqueAppID.
     */
    data class Input(
        @SerializedName("uniqueAppID")
        val uniqueAppId: String,
        @SerializedName("appName")
        val appName: String,
        @SerializedName("appPlatform")
        val appPlatform: String = "Android",
        @SerializedName("emailAddress")
        val emailAddress: String,
        @SerializedName("dataCollectionConsent")
        val dataCollectionConsent: Boolean,
        @SerializedName("language")
        val language: String
    )
}
