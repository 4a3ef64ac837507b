/*
 * Holds one login callback payload as string fields that Gson fills from snake_case JSON keys such
 * as "event_name" and "image_url". It is Serializable, so it can travel through Java
 * serialization.
 */
package com.zenvarel.app.page.login_act

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field is nullable and defaults to an empty string, so readers must handle both null and
 * empty values.
 */
data class LoginCallbackData(
    @SerializedName("button_name")
    val buttonName: String? = "",
    @SerializedName("tracker")
    val tracker: String? = "",
    @SerializedName("event_name")
    val eventName: String? = "",
    @SerializedName("event_property")
    val eventProperty: String? = "",
    @SerializedName("event_value")
    val eventValue: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("image_url")
    val imageUrl: String? = "",
    @SerializedName("service")
    val service: String? = "",
) : Serializable {
}
