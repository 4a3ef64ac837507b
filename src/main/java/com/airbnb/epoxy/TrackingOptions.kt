package com.airbnb.epoxy

import analytics2.FilterOption
import analytics2.TrackingEvent
import org.json.JSONArray

/** Puts [option] (a property of the event, a value or a list) into the event's payload; null adds nothing. */
fun TrackingEvent.n(option: FilterOption<*>?) {
    if (option == null) return
    val value = option.value
    payload.put(option.key, if (value is List<*>) JSONArray(value) else value)
}
