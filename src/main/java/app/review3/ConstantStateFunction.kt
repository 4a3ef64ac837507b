/*
 * State updater that discards the current filter and always returns the stored state.
 */
package app.review3

import app.filter.ProductFilter

internal class ConstantStateFunction(
    val state: ProductFilter,
) : (ProductFilter) -> ProductFilter {
    override fun invoke(p1: ProductFilter): ProductFilter {
        return state
    }

}
