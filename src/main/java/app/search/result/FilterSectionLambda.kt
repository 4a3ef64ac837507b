/*
 * Returns the captured filter on every call, whatever filter it is given.
 */
package app.search.result

import app.filter.ProductFilter

class FilterSectionLambda(private val productFilter: ProductFilter) : Function1<ProductFilter, ProductFilter> {
    override fun invoke(sendState: ProductFilter): ProductFilter = productFilter
}
