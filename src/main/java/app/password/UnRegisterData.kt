package app.password

import app.meta.JsonKey
import java.io.Serializable

/**
 * Every field defaults to an empty string; defaultEvent maps to the "withdrawal_event" key.
 */
data class UnRegisterData(
    @JsonKey("button_name")
    val buttonName: String? = "",
    @JsonKey("tracker")
    val tracker: String? = "",
    @JsonKey("event_name")
    val eventName: String? = "",
    @JsonKey("event_property")
    val eventProperty: String? = "",
    @JsonKey("event_value")
    val eventValue: String? = "",
    @JsonKey("withdrawal_event")
    val defaultEvent: String? = ""
) : Serializable
