/*
 * Defines what the search result screen emits, each a DeliveryEffectMarker: an idle value, a
 * request to open the filter with its settings, and a sealed family of store-detail states.
 */
package app.search.result

import app.filter.FilterType
import app.filter.ProductFilter
import app.filter.dialog.FilterCategory
import core.base.DeliveryEffectMarker
import seller.SellerEntity

abstract class SearchResultState : DeliveryEffectMarker {

    object Idle : SearchResultState()

    data class GoToFilter(
        val filter: FilterType,
        val productFilter2: ProductFilter,
        val searchQuery: String?,
        val isShowPreview: Boolean?,
        val openFilterSection: FilterCategory?,
    ) : SearchResultState()

    /**
     * Sealed, so subclasses such as BackScreen must stay in this package and module.
     */
    sealed class StoreDetailState : SearchResultState() {
        data class StoreDetail(
            val index: Int,
            val storeData: SellerEntity,
        ) : StoreDetailState()

        object StoreDetailDefault : StoreDetailState()

        object DefaultState : StoreDetailState()
    }
}
