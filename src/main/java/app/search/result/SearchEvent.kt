package app.search.result

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.ProductFilter
import app.filter.dialog.FilterCategory
import app.model.response.ProductListData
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
        companion object {
            /** The sort sheet's answer (requestType 1): only the order of [productFilter] applies. */
            fun FilterResult(applyType: Int, productFilter: ProductFilter) = Filter.Apply(productFilter, applyType)

            /** The filter sheet's answer: its filter and the result it already loaded, if any. */
            fun CategoryFilterResult(productFilter: ProductFilter, result: ProductListDataWithTotalCount.DataBean?) =
                Filter.Restore(productFilter, result)
        }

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

    /** The result screen's search bar: tapped to edit the word again. */
    sealed class Keyword : SearchEvent() {
        object Edit : Keyword()
    }

    data class QueryChanged(val textFieldValue: TextFieldValue) : SearchEvent()

    /**
     * The sort (source 1) and filter (source 2) sheets: opened at [category], applied (applyType 1
     * the order only, 2 the whole filter), reset (a null category resets all) or handed back with
     * the result the sheet loaded.
     */
    sealed class Filter : SearchEvent() {
        data class Open(val category: FilterCategory, val source: Int) : Filter()
        data class Apply(val filter: ProductFilter, val applyType: Int) : Filter()
        data class Reset(val category: FilterCategory? = null) : Filter()
        data class Restore(val filter: ProductFilter?, val result: ProductListDataWithTotalCount.DataBean?) : Filter()
    }

    sealed class Click : SearchEvent() {
        object Back : Click()
        data class Product(val product: ProductListData.CouponProduct, val position: Int) : Click()
        object Cart : Click()
        object SearchBar : Click()
    }

    companion object {
        /** The typed word changed. */
        fun SearchQueryEvent(textFieldValue: TextFieldValue) = QueryChanged(textFieldValue)
    }
}
