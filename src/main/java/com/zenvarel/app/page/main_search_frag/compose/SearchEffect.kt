package com.zenvarel.app.page.main_search_frag.compose

import seller.SellerEntity
import mvi.UiEffect

sealed class SearchEffect: UiEffect {
    sealed class ScreenEffect: SearchEffect() {
        object ResetSearchEffect: ScreenEffect()
        data class ScreenSearchResult(
            val query: String,
            val inputMethod: INPUT_TYPE
        ): ScreenEffect()

        data class StoreDetail(
            val index: Int,
            val storeData: SellerEntity
        ): ScreenEffect()
    }
}
