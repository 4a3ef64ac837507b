package com.zenvarel.app.page.login_act

import app.meta.b_2
import java.io.Serializable

/**
 * Every field is nullable but defaults to an empty string, so omitted values read as "" while an
 * explicit null is still kept. Implements Serializable, so any new field type must also be
 * serializable.
 */
data class LoginCallbackData(
    @b_2("button_name")
    val buttonName: String? = "",
    @b_2("tracker")
    val tracker: String? = "",
    @b_2("event_name")
    val eventName: String? = "",
    @b_2("event_property")
    val eventProperty: String? = "",
    @b_2("event_value")
    val eventValue: String? = "",
    @b_2("id")
    val id: String? = "",
    @b_2("name")
    val name: String? = "",
    @b_2("type")
    val type: String? = "",
    @b_2("message")
    val message: String? = "",
    @b_2("text")
    val text: String? = "",
    @b_2("image_url")
    val imageUrl: String? = "",
    @b_2("service")
    val service: String? = "",
) : Serializable {
}
