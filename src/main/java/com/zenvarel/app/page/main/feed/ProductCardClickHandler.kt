/*
 * Wraps the feed screen's goToProduct as a function value, passing each tapped product straight to
 * it.
 */
package com.zenvarel.app.page.main.feed

import app.model.response.ProductListData

class ProductCardClickHandler(
    private val receiver: MainFeedScreen,
) : Function1<ProductListData.ProductDataBean, Unit> {
    override fun invoke(p1: ProductListData.ProductDataBean) {
        receiver.goToProduct(p1)
    }
}
