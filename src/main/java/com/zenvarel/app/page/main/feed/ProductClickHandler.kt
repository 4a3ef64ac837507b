/*
 * Forwards each product it is invoked with to the feed screen's goToProduct, as a reusable click
 * callback.
 */
package com.zenvarel.app.page.main.feed

import app.model.response.ProductListData

class ProductClickHandler(
    private val receiver: MainFeedScreen,
) : Function1<ProductListData.ProductDataBean, Unit> {
    override fun invoke(p1: ProductListData.ProductDataBean) {
        receiver.goToProduct(p1)
    }
}
