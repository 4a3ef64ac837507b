package app.detail

import app.model.ApiResult
import app.search.ProductQuery
import com.airbnb.epoxy.m0_2
import com.zenvarel.app.page.event_frag.EventPageComposeViewModel

suspend fun EventPageComposeViewModel.getEventProductsByIdCoroutine(repository: ProductQuery) {
    // The fetch is wrapped by loading, then systemError, before m0_2.w handles the result.
    m0_2.w(systemError(loading(api.fetchOrderList(eventId, repository.params)))) {
        when (it) {
            is ApiResult.Success -> {
                // Null data or null products becomes an empty list.
                val list = it.data?.products ?: listOf()
                addAll(stateHolder.tagsProductsList, list)
                // An empty page turns off further loading. Any non-empty page keeps it on.
                enableMoreToLoad(list.isNotEmpty())
            }

            is ApiResult.Error -> setErrorState(it)
        }
    }
}
