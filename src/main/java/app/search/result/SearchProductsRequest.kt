/*
 * Runs a product search with the built request filter, appends each successful page to the current
 * products and hands the merged list to the category update, while errors set the error state.
 */
package app.search.result

import app.model.ApiResult
import com.airbnb.epoxy.w

internal suspend fun SearchResultViewModel.requestSearchProducts(
    query: String
) {
    val filter = buildRequestFilter()

    searchQuery.updateAddress(query = query, filter = filter)
        .loading()
        .systemError().w { result ->
            when (result) {
                is ApiResult.Success -> {
                    result.data?.let {
                        val newItems = value(screenState.products).toMutableList()
                        newItems += it.products
                        updateCategories(newItems)
                    }
                    // Null data or an empty page ends paging.
                    enableMoreToLoad(result.data?.products?.isNotEmpty() == true)
                }

                is ApiResult.Error -> setErrorState(result)
            }
        }
}
