package app.navigation

import app.bridge2.PaymentCallback
import product.analytics.ProductDetailEventLogger

/** A review row's product tap: opens the product the builder names, as a list row's tap does. */
fun PaymentCallback.onReviewClick(productBuilder: ProductDetailEventLogger.Builder) =
    onPaymentRequested(productBuilder, null, null, null, null)
