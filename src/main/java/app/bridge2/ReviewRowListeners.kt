package app.bridge2

/*
 * The my-review write row (app.epoxy.item.ReviewItemModel) names its listeners by what they do; the
 * generated MyReviewWriteEpoxyItem hands it these callbacks.
 */
typealias OrderStatusItemListener = AddressCallback
typealias ProductListener = PaymentCallback
typealias SellerListener = CouponCallback
typealias CallbackListener = WebViewCallback
