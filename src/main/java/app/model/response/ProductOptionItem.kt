package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One option of a product as `products/{id}/options` answers it (OptionListData's items): the
 * line the cart takes by its id. An essential option (type "1") is bought on its own; the others
 * only alongside one. [optionValues] are the key/value pairs the option sheet groups options by.
 */
@Serializable
data class ProductOptionItem(
    val id: String = "",
    @SerialName("parent_id") val parentId: String? = null,
    val name: String? = null,
    val type: String? = null,
    @SerialName("is_essential") val isEssential: Boolean = false,
    val price: String = "0",
    @SerialName("sale_price") val salePrice: String? = null,
    val stock: Int = 0,
    @SerialName("min_quantity") val minQuantity: Int = 1,
    @SerialName("max_quantity") val maxQuantity: Int = Int.MAX_VALUE,
    @SerialName("is_sold_out") val isSoldOut: Boolean = false,
    @SerialName("option_values") val optionValues: List<OptionValue> = emptyList(),
) {
    fun optionName(): String = name.orEmpty()

    @Serializable
    data class OptionValue(val key: String, val value: String)
}
