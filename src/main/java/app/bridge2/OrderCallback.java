/*
 * Declares two order listeners: success receives banner data, banner type, product id, order
 * number and an entity string; failure receives product id, option name, price and product name.
 */
package app.bridge2;

import app.compose.common.BannerType;

import app.model.response.BannerData;

public interface OrderCallback {
    void onOrderSubmitted(final BannerData bannerData,
                          final BannerType bannerType,
                          final Integer productId,
                          final String orderNumber,
                          final String entity);

    void onOrderFailed(final String productId,
                       final String optionName,
                       final Integer productPrice,
                       final String productName);
}
