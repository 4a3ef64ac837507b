/*
 * Gson maps the JSON keys event_type and event_value onto these two fields.
 */
package com.zenvarel.app.page.login_act

import com.google.gson.annotations.SerializedName

data class WebViewCallbackData (
    @SerializedName("event_type")
    val eventType              : String? ="",
    @SerializedName("event_value")
    val eventValue             : String? ="",
)
