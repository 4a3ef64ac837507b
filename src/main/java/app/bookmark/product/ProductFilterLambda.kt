/*
 * Reducer that replaces the current product filter with the stored one.
 */
package app.bookmark.product

import app.filter.ProductFilter

class ProductFilterLambda(val filter: ProductFilter) : (ProductFilter) -> ProductFilter {
    override fun invoke(p1: ProductFilter): ProductFilter = this.filter
}
