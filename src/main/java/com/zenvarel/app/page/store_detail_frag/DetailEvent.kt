/*
 * Groups the store home's inputs into families: a reset after the coupon page returns, the search
 * bar's text and clear button, a filter handed back by a sheet, category-chip and sort or filter
 * taps, and a scroll event. The fragment and screen deliver them through sendEvent or an onEvent
 * callback.
 */
package com.zenvarel.app.page.store_detail_frag

import app.filter.ProductFilter
import app.model.response.CategoryData
import core.base.ViewEvent

/**
 * Events the store home sends to StoreProductsViewModel.
 */
sealed class DetailEvent : ViewEvent {
    sealed class ResetEvent : DetailEvent() {
        object Reset : ResetEvent()
    }

    sealed class SearchEvent : DetailEvent() {
        /**
         * Carries the field's text as it is when the keyboard action or the search icon fires, so
         * it can be empty.
         */
        data class SearchQuery(val query: String) : SearchEvent()
        object ClearQuery : SearchEvent()
    }

    /**
     * StoreDetailEvent.ApplyFilter builds this from the filter a sheet returns.
     */
    data class ChangeProductFilter(val productFilter: ProductFilter) : DetailEvent()

    sealed class SelectEvent : DetailEvent() {
        /** 2 opens the sort sheet, 3 the filter sheet. */
        data class ClickFilter(val filterType: Int) : SelectEvent()
        data class SelectCategory(val categoryData: CategoryData) : SelectEvent()
    }

    sealed class ScrollEvent : DetailEvent() {
        object NullKeyScroll : ScrollEvent()
    }
}
