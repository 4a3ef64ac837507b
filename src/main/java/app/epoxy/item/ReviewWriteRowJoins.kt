package app.epoxy.item

import app.bridge2.AddressCallback
import app.bridge2.PaymentCallback
import app.bridge2.WebViewCallback
import app.navigation.onReviewClick
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger
import product.analytics.StoreEventLogger.StoreTrackingData
import seller.SellerEntity

/* The names ReviewItemModel (the my-review write row) reads and calls, on the classes it is given. */

internal val SellerEntity.imageUrl: String? get() = getImageUrl()
internal val SellerEntity.sectionGroup get() = section_group
internal val SellerEntity.isPartner: Boolean get() = is_partner

/** The seller's partner flag, as the row sets it on the store's tracking data. */
internal var StoreTrackingData.code: Boolean?
    get() = isPartner
    set(value) {
        isPartner = value
    }

/** The row's product tap opens the product. */
internal fun PaymentCallback.onProductClick(productBuilder: ProductDetailEventLogger.Builder) = onReviewClick(productBuilder)

/** The row's tap outside its buttons goes on with the order status code (ALL). */
internal fun AddressCallback.onOrderStatusItemClick(code: Int) = onAddressSelected(code.toString())

/** The "리뷰 쓰기" button's event goes to the tracker as the referral. */
internal fun WebViewCallback.chatEventStart(eventName: String) = onError(eventName)

/** A page's event name is its page name. */
internal val PageInfo.eventName: String? get() = subtitle
