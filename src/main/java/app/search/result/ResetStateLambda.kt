/*
 * Discards the given list and builds a fresh one through the view model's createFilterItems.
 */
package app.search.result

import app.search2.SearchFilter

class ResetStateLambda(private val viewModel: FilterViewModel) : Function1<List<SearchFilter>, List<SearchFilter>> {
    override fun invoke(sendState: List<SearchFilter>): List<SearchFilter> = viewModel.createFilterItems()
}
