/*
 * Replaces any given filter with the one captured at construction.
 */
package app.search.result

import app.filter.ProductFilter

class ProductFilterLambda(private val productFilter: ProductFilter) : Function1<ProductFilter, ProductFilter> {
    override fun invoke(sendState: ProductFilter): ProductFilter = productFilter
}
