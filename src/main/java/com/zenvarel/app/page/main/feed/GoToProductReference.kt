/*
 * Turns product navigation into a function value, forwarding the possibly null product to the
 * screen's goToProduct.
 */
package com.zenvarel.app.page.main.feed

import app.model.response.ProductListData

class GoToProductReference(
    private val screen: MainFeedScreen
) : (ProductListData.ProductDataBean?) -> Unit {
    override fun invoke(p1: ProductListData.ProductDataBean?) {
        screen.goToProduct(p1)
    }
}
