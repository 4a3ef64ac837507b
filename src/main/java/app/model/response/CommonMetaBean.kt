/*
 * Models the shared metadata sections of an API response; every section is nullable and defaults
 * to null, so decoding succeeds when a key is absent.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
  Common data type for api response.
*/
@Serializable
data class CommonMetaBean(
    @SerialName("user") val user: UserBean? = null,
    @SerialName("urls") val urls: DataBean? = null,
    @SerialName("texts") val texts : TextBean?= null,
    @SerialName("categories") val categories : List<CategoryBean>? = null,
    @SerialName("images") val images: ImageBean?=null,
    @SerialName("category_filters") val categoryFilters: CategoryFilterDataBean? = null,
    @SerialName("filters") val filters: FilterBean? = null,
    @SerialName("delivery_info") val deliveryInfo: DeliveryInfoBean? = null,
    ) {

    /**
     * Empty companion allows companion extension functions on CommonMetaBean.
     */
    companion object {}
}
