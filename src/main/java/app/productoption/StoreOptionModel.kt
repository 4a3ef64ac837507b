/*
 * Records the builder for a step, replacing any earlier one at that index.
 */
package app.productoption

import app.product3.OptionCombinationBuilder

fun StoreOptionModel(
    map: MutableMap<Int, OptionCombinationBuilder>,
    index: Int,
    model: OptionCombinationBuilder
) {
    map[index] = model
}
