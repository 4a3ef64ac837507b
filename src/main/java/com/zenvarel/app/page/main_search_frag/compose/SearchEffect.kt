/*
 * Defines one-off effects for the search screen: a reset, a search result with its query and input
 * method, and a store detail with its list index and seller.
 */
package com.zenvarel.app.page.main_search_frag.compose

import seller.SellerEntity
import core.base.DeliveryEffectMarker
import search.InputMethod

sealed class SearchEffect: DeliveryEffectMarker {
    sealed class ScreenEffect: SearchEffect() {
        object ResetSearchEffect: ScreenEffect()
        data class ScreenSearchResult(
            val query: String,
            val inputMethod: InputMethod
        ): ScreenEffect()

        data class StoreDetail(
            val index: Int,
            val storeData: SellerEntity
        ): ScreenEffect()
    }
}
