/*
 * Turns a store keyword click into a StoreDetailKeyword event for the view model, and sends
 * nothing when the seller is null.
 */
package com.zenvarel.app.page.main_search_frag.compose

import seller.SellerEntity

class StoreKeywordClickHandler(
    private val receiver: SearchScreen
): (Int, SellerEntity?) -> Unit {
    override fun invoke(p1: Int, p2: SellerEntity?) {
        p2?.let {
            receiver.viewModel.sendEvent(SearchEvent.StoreDetailKeyword(p1, it))
        }
    }
}
