package app.search.result

import app.filter.ProductFilter
import app.filter.dialog.FilterCategory
import app.model.response.ProductListDataWithTotalCount
import core.base.ViewEvent
import input.InputValue
import seller.SellerEntity

/**
 * Every event the search result screen sends to its view model; nested sealed classes keep list,
 * filter and store events separately matchable.
 */
sealed class SearchEvent : ViewEvent {
    sealed class ListEvent : SearchEvent() {
        object ListEventClick : ListEvent()
    }

    data class SearchQuery(val query: InputValue) : SearchEvent()

    sealed class FilterEvent : SearchEvent() {
        data class Type(
            val filterType: Int,
            val openFilterSection: FilterCategory? = null,
        ) : FilterEvent()

        data class Reset(
            val filterSection: FilterCategory? = null,
        ) : FilterEvent()

        /**
         * Carries a filter already changed by the sender, under the field name productFiler.
         */
        data class Change(
            val filterType: Int,
            val productFiler: ProductFilter,
        ) : FilterEvent()

        /**
         * resultData defaults to null, so the filter can be passed back without result data.
         */
        data class ReceiveResult(
            val productFilter: ProductFilter,
            val resultData: ProductListDataWithTotalCount.DataBean? = null,
        ) : FilterEvent()
    }

    sealed class StoreEvent : SearchEvent() {
        object StoreListScrollEvent : StoreEvent()
        object StoreListRefreshEvent : StoreEvent()

        object StoreListDetailEvent : StoreEvent()
        data class StoreDetail(
            val index: Int,
            val storeData: SellerEntity,
        ) : StoreEvent()
    }
}
