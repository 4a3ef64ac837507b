/*
 * Describes a serialized response that groups landing events into new_events, events and
 * imminent_events lists, under a data object that may be missing.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingEventData(
    @SerialName("data")
    val `data`: Data? = null
) {
    /**
     * Each list defaults to empty, so a missing key decodes as no events rather than failing.
     */
    @Serializable
    data class Data(
        @SerialName("new_events")
        val newEvents: List<LandingEvent> = emptyList(),
        @SerialName("events")
        val events: List<LandingEvent> = emptyList(),
        @SerialName("imminent_events")
        val imminentEvents: List<LandingEvent> = emptyList()
    )
}
