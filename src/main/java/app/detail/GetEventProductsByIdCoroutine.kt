/*
 * An extension on EventPageViewModel that fetches products for its eventId with the query's
 * params. Each successful result is appended to tagsProductsList, and each error goes to
 * setErrorState.
 */
package app.detail

import app.model.ApiResult
import app.search.ProductQuery
import app.model.response.ProductListData
import com.zenvarel.app.page.event_frag.EventPageViewModel

suspend fun EventPageViewModel.getEventProductsByIdCoroutine(repository: ProductQuery) {
    // The fetch is wrapped by loading, then systemError, before the result is handled.
    eventRepository.fetchOrderList(eventId, repository.params).loading().systemError().collect {
        when (it) {
            is ApiResult.Success<*> -> {
                // A null body or a null list becomes empty, so nothing is appended.
                val list = (it.data as ProductListData?)?.data ?: listOf()
                stateHolder.tagsProductsList.addAll(list)
                // An empty page passes false here, and a non-empty page passes true.
                enableMoreToLoad(list.isNotEmpty())
            }

            is ApiResult.Error -> setErrorState(it)
        }
    }
}
