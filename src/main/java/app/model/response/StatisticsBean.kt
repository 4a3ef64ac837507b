/*
 * Serializable statistics that pair a satisfaction score with a list of wearing-sensation entries,
 * each carrying a ratio.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so a JSON object missing them decodes to 0 and an empty list.
 */
@Serializable
data class StatisticsBean(
    val satisfaction: Float = 0F,
    @SerialName("wearing_sensations")
    val wearingSensations: List<WearingSensationsBean> = emptyList(),
) {

    /**
     * Text fields default to null and ratio to 0.
     */
    @Serializable
    data class WearingSensationsBean(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null,
        val ratio: Float = 0F,
    )
}
