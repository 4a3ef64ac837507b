/*
 * Models a filter response decoded with kotlinx.serialization: four lists of filter entries, each
 * with names, an id and a pair of image URLs. Every property has a default, so JSON missing a key
 * decodes to an empty list, null or an empty image holder rather than failing.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.FilterBean")
data class FilterBean(
    val ages: List<FilterEntity> = emptyList(),
    val styles: List<FilterEntity> = emptyList(),
    val colors: List<FilterEntity> = emptyList(),
    val orders: List<FilterEntity> = emptyList()
) {
    /**
     * Snake-case JSON keys image_url and en_name map onto the camelCase properties below.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.FilterBean.FilterEntity")
    data class FilterEntity(
        @SerialName("image_url")
        val imageUrl: ImageUrlEntity = ImageUrlEntity(),
        @SerialName("en_name")
        val enName: String? = null,
        val name: String? = null,
        val id: String? = null
    )

    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.FilterBean.ImageUrlEntity")
    data class ImageUrlEntity(
        val selected: String? = null,
        val normal: String? = null
    )
}
