/*
 * Filter update function that discards its input and returns the filter fixed at construction.
 */
package app.search.result

import app.filter.ProductFilter

class ProductFilterStateUpdate(
    private val productFilter: ProductFilter
) : (ProductFilter) -> ProductFilter {
    override fun invoke(p: ProductFilter): ProductFilter = productFilter
}
