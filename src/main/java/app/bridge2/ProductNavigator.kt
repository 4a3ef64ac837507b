/*
 * Answers PaymentCallback for a fragment. Only onPaymentRequested acts: it pushes the product
 * detail page. The success, finished and error callbacks do nothing.
 */
package app.bridge2

import app.base.BaseFragment
import app.model.response.ProductListData
import app.product3.ProductTabType
import app.tracking.PageInfo
import com.zenvarel.app.page.product_compose.ProductComposeFragment
import product.analytics.ProductDetailEventLogger

/** A list row's product: opens the product page the row's logger names. */
class ProductNavigator(private val fragment: BaseFragment<*, *>) : PaymentCallback {

    /**
     * Only eventLogger and category are used; applyCoupon, pageInfo and categories are ignored.
     */
    override fun onPaymentRequested(eventLogger: ProductDetailEventLogger.Builder, category: ProductTabType?, applyCoupon: Int?, pageInfo: PageInfo?, categories: String?) {
        // The tab type given as category becomes the detail page's typeView, and may be null.
        fragment.pushFragment(ProductComposeFragment.createProductDetailAction(builder = eventLogger, typeView = category))
    }

    override fun onPaymentSuccess(couponProduct: ProductListData.CouponProduct?, eventLogger: ProductDetailEventLogger.Builder?, pageInfo: PageInfo?) {}

    override fun onPaymentFinished(eventLogger: ProductDetailEventLogger.Builder?, category: ProductTabType?, couponProduct: ProductListData.CouponProduct?, pageInfo: PageInfo?, categories: String?) {}

    override fun onPaymentError(message: String?) {}
}
