/*
 * Single listener method that receives a StoreEventLogger.StoreTrackingData value on selection.
 */
package app.bridge2;

import product.analytics.StoreEventLogger;

/**
 * Provides callback for Coupon
 */
public interface CouponCallback {

    void onCouponSelected(final StoreEventLogger.StoreTrackingData eventLogger);
}
