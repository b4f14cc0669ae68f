/*
 * Holds a Gson-parsed token reply, mapping snake_case JSON keys to camelCase fields; missing keys
 * leave empty strings or an expiry of 0.
 */
package com.mitavik.mobile.textgrabber.app.data.marketo

import com.google.gson.annotations.SerializedName

data class MarketoToken(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("scope")
    val scope: String = ""
)
