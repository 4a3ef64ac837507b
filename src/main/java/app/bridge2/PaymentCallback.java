/*
 * Declares four payment listener methods; three of them pass a ProductDetailEventLogger.Builder
 * and a PageInfo, alongside a ProductTabType or coupon product data, while the error method takes
 * only a message string.
 */
package app.bridge2;

import app.model.response.ProductListData;

import app.product3.ProductTabType;

import app.tracking.PageInfo;

import product.analytics.ProductDetailEventLogger;

/**
 * Provides callback for Payment
 */
public interface PaymentCallback {

    /**
     * applyCoupon is a boxed Integer, so an implementer may receive null here.
     */
    void onPaymentRequested(final ProductDetailEventLogger.Builder eventLogger,
                            final ProductTabType category,
                            final Integer applyCoupon,
                            final PageInfo pageInfo,
                            final String categories);

    void onPaymentSuccess(final ProductListData.CouponProduct couponProduct,
                          final ProductDetailEventLogger.Builder eventLogger,
                          final PageInfo pageInfo);

    void onPaymentFinished(final ProductDetailEventLogger.Builder eventLogger,
                           final ProductTabType category,
                           final ProductListData.CouponProduct couponProduct,
                           final PageInfo pageInfo,
                           final String categories);

    void onPaymentError(final String message);
}
