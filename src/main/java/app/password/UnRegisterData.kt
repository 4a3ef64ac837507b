/*
 * Serializable holder for button and event fields that Gson maps from snake_case JSON keys. Every
 * field is nullable and defaults to empty, and defaultEvent reads the withdrawal_event key.
 */
package app.password

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnRegisterData(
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
    @SerializedName("withdrawal_event")
    val defaultEvent: String? = ""
) : Serializable
