package app.tracking

import app.model.response.ProductListData.CouponProduct
import product.analytics.ProductDetailEventLogger

/**
 * Sends a product card's referral event to Amplitude: the product as the list shows it, where it was
 * reached from (the builder's page, list position, sort and referral levels) and [actionType]
 * ("노출" shown, "페이지 이동" opened), under the builder's event name.
 */
fun AppInitializer.trackProductReferral(
    productData: CouponProduct,
    productReferralBuilder: ProductDetailEventLogger.Builder,
    actionType: String,
) {
    val logger = ProductDetailEventLogger(productReferralBuilder.rawProductId ?: productData.id.orEmpty()).apply {
        productName = productReferralBuilder.productName ?: productData.name
        listPrice = (productReferralBuilder.listPrice ?: productData.price)?.toIntOrNull()
        salePrice = (productReferralBuilder.salePrice ?: productData.salePrice)?.toIntOrNull()
        storeId = productReferralBuilder.storeId
        storeName = productReferralBuilder.storeName
        isFeatured = productReferralBuilder.isFeatured
        deliveryType = productReferralBuilder.deliveryType
        storeType = productReferralBuilder.storeType
        listPosition = productReferralBuilder.listPosition
        sortOption = productReferralBuilder.sortOption
        isAdminDisplayed = productReferralBuilder.isAdminDisplayed
        referralLevel2 = productReferralBuilder.referralLevel2
        referralLevel3 = productReferralBuilder.referralLevel3
        referralLevel5 = productReferralBuilder.referralLevel5
        screen = productReferralBuilder.screen
        sendEvent()
    }
    logger.payload.put("액션유형", actionType)
    log(productReferralBuilder.eventName, logger.payload)
}
