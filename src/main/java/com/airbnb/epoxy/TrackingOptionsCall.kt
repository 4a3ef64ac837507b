package com.airbnb.epoxy

import analytics2.FilterOption
import analytics2.TrackingEvent

/** `m0_2.n(event, option)`: puts [option] into [event]'s payload (see [TrackingEvent.n]); null adds nothing. */
fun m0_2.n(event: TrackingEvent, option: FilterOption<*>?) = event.n(option)
