/*
 * Pairs an option key with its option items, grouped by value in insertion order.
 */
package app.product3

import app.model.response.ProductOptionItem

data class OptionModel(
    val optionKey: String,
    val optionValueMap: LinkedHashMap<String, ArrayList<ProductOptionItem>>
)
