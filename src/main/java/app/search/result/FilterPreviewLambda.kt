/*
 * Discards the given count, returning the view model's active-filter count for the captured
 * filter.
 */
package app.search.result

import app.filter.ProductFilter

class FilterPreviewLambda(
    private val viewModel: FilterViewModel,
    private val productFilter: ProductFilter,
) : Function1<Int, Int> {
    override fun invoke(count: Int): Int = viewModel.countActiveFilters(productFilter)
}
