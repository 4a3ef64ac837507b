package app.interaction

import app.bridge2.PaymentCallback
import product.analytics.ProductDetailEventLogger

/** Hands a row's product tap to the row's navigator, which opens the product the builder names. */
object EventDispatcher {
    fun dispatch(receiver: PaymentCallback, event: ProductDetailEventLogger.Builder) =
        receiver.onPaymentRequested(event, null, null, null, null)
}
