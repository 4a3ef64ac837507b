/*
 * Listener for a web view host: the implementer gets an error with a screen string, a close with
 * no data, a JSONObject result, and order details.
 */
package app.bridge2;

import app.compose.common.BannerType;

import org.json.JSONObject;

/**
 * Provides 4 method
 * - onError
 * - onClose
 * - onOrder
 * - onResult
 */
public interface WebViewCallback {
    void onError(final String screen);

    void onClose();

    void onResult(final JSONObject data);

    void onOrder(final String orderId,
                 final String productId,
                 final BannerType bannerType,
                 final Integer addOnId,
                 final String orderType);
}
