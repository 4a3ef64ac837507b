/*
 * Resolves a chosen value at one option step to its first matching combination and passes it to
 * onSelect.
 */
package app.productoption

import app.model.response.ProductOptionItem
import logging.Logger
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel

fun SelectOptionByKey(
    items: List<OptionModel>,
    onSelect: (ProductOptionItem) -> Unit,
    source: String,
    name: String?,
    position: Int
) {
    // A null name, a value missing from the map, or no match calls nothing; position must be a
    // valid index.
    name?.let { value ->
        items[position]?.optionValueMap?.get(value)?.let { choices ->
            val builder = OptionCombinationBuilder(
                arrayListOf(),
                source,
                value,
                choices
            )
            val options = builder.matches
            val count = options.size
            Logger.d("select 선택옵션" + " $source" + ", " + value + " $count")
            options.firstOrNull()?.let { onSelect(it) }
        }
    }
}
