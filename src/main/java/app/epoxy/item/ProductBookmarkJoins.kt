package app.epoxy.item

import app.bridge2.PaymentCallback
import app.interaction.EventDispatcher
import app.model.response.ProductListData
import app.tracking.PageInfo
import mapper.ProductEventMapper
import product.analytics.ProductDetailEventLogger

/** The product card's names for a listed product's fields (ProductBookmarkModel). */
val ProductListData.CouponProduct.imageUrl: String? get() = imageThumbnailUrl

/** On sale: not sold out. */
val ProductListData.CouponProduct.isAvailable: Boolean get() = !isSoldOut

/** Bookmarked as the server sent it; isBookmarked() is the state on this device. */
val ProductListData.CouponProduct.wasBookmarked: Boolean get() = isBookmarked

val ProductListData.CouponProduct.isAdminDisplayed: Boolean get() = isAd

/** The click-tracking URL the card pings after a tap. */
val ProductListData.CouponProduct.linkUrl: String? get() = clickTrackingUrl

fun ProductEventMapper.toEventBuilder(product: ProductListData.CouponProduct): ProductDetailEventLogger.Builder = map(product)

/** A card seen in full: the row's callback takes it as the product with its tracking data. */
fun PaymentCallback.onImpression(product: ProductListData.CouponProduct, options: ProductDetailEventLogger.Builder, pageInfo: PageInfo?) =
    onPaymentSuccess(product, options, pageInfo)

/** A card tapped: opens the product the builder names. */
@Suppress("UNUSED_PARAMETER")
fun EventDispatcher.logClick(receiver: PaymentCallback, event: ProductDetailEventLogger.Builder, product: ProductListData.CouponProduct) =
    dispatch(receiver, event)
