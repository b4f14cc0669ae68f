/*
 * Holds a Gson-parsed lead reply: a request id, a success flag and id/email results. Every field
 * has a default, so missing JSON keys leave these values.
 */
package com.mitavik.mobile.textgrabber.app.data.marketo

import com.google.gson.annotations.SerializedName

data class LeadResponse(
    @SerializedName("requestId")
    val requestId: String = "",
    @SerializedName("result")
    val result: List<Result> = emptyList(),
    @SerializedName("success")
    val success: Boolean = true
) {
    data class Result(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("email")
        val email: String = ""
    )
}
