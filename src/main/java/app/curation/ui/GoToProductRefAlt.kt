/*
 * Forwards a nullable coupon product, null included, unchanged to the screen's goToProduct.
 */
package app.curation.ui

import app.model.response.ProductListData.CouponProduct

class GoToProductRefAlt(
    private val receiver: StyleCurationScreen
) : Function1<CouponProduct?, Unit> {
    override fun invoke(product: CouponProduct?) {
        receiver.goToProduct(product)
    }
}
