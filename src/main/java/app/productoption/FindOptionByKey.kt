/*
 * Looks up the value for one option step and returns the first combination an
 * OptionCombinationBuilder matches, or null when the value is unknown.
 */
package app.productoption

import app.model.response.ProductOptionItem
import logging.Logger
import app.product3.OptionCombinationBuilder
import app.product3.OptionModel

fun FindOptionByKey(
    items: List<OptionModel>,
    position: Int,
    name: String,
    value: String
): ProductOptionItem? {
    var found: ProductOptionItem? = null
    // position must be a valid index into items; an unknown value only logs and leaves found null.
    items[position]?.let { model ->
        model.optionValueMap[value]?.let {
            val builder = OptionCombinationBuilder(
                arrayListOf(),
                name,
                value,
                it
            )
            val options = builder.matches
            val count = options.size
            Logger.d("find 선택옵션" + " $name" + ", " + value + " $count")
            found = options.firstOrNull()
        } ?: Logger.d("find 선택옵션 찾지 못함 $name, $value")
    }
    return found
}
