/*
 * A view event that carries a type string and a value string.
 */
package app.detail

import core.base.ViewEvent

data class JsEvent(val type: String, val value: String) : ViewEvent
