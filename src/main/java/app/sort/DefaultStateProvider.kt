/*
 * Provides a filter function that ignores its argument and returns the state property, which is
 * null.
 */
package app.sort

import app.filter.ProductFilter

class DefaultStateProvider : (ProductFilter) -> ProductFilter? {

    val state: ProductFilter? = null

    override fun invoke(state: ProductFilter): ProductFilter? {
        return this.state
    }
}
