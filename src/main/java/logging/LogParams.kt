package logging

import app.model.response.ProductListData
import mapper.ProductEventMapper
import product.analytics.ProductDetailEventLogger
import product.analytics.StoreEventLogger
import seller.SellerEntity

/** The referral a listed product's tap carries to its page. */
fun productLogParams(product: ProductListData.CouponProduct): ProductDetailEventLogger.Builder =
    ProductEventMapper.map(product)

/** The referral a store's card carries to its page. */
fun sellerLogParams(seller: SellerEntity): StoreEventLogger.StoreTrackingData =
    ProductEventMapper.toStoreTrackingData(seller)
