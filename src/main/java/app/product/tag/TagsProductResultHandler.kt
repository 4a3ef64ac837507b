/*
 * Handles a tag-code product lookup. On success it appends the returned products to the state
 * list. On error it sets the error state.
 */
package app.product.tag

import app.model.ApiResult
import app.model.response.ProductListData

fun ProductTagListViewModel.handleTagsProductResult(outcome: ApiResult<*>) = when (outcome) {
    is ApiResult.Success<*> -> {
        val productListData = outcome.data as ProductListData?
        productListData?.data?.let {
            state.productList.addAll(it)
            // An empty page turns off further loading, and any non-empty page keeps it on.
            enableMoreToLoad(!it.isEmpty())
        }
    }

    is ApiResult.Error -> {
        setErrorState(outcome)
    }
}
