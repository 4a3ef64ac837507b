package com.zenvarel.app.page.store_detail_frag

import app.filter.ProductFilter
import core.base.DeliveryEffectMarker

/**
 * Effects of the store home: open the sort (2) or filter (3) sheet, scroll the list to a key.
 */
sealed class FilterAction : DeliveryEffectMarker {
    data class GoToFilter(val filterType: Int, val productFilter: ProductFilter) : FilterAction()

    sealed class ScrollAction : FilterAction() {
        data class ScrollToKey(val key: String?) : ScrollAction()
    }
}
