package app.amplitude

import app.model.response.ProductListData
import mapper.ProductEventMapper
import product.analytics.ProductDetailEventLogger
import product.analytics.StoreEventLogger
import seller.SellerEntity

/** A store's view log data (= ProductEventMapper.toStoreTrackingData). */
fun SellerEntity.toAmplitudeBuilder(): StoreEventLogger.StoreTrackingData = ProductEventMapper.toStoreTrackingData(this)

/** A product's detail log builder (= ProductEventMapper.map). */
fun ProductListData.CouponProduct.toAmplitudeBuilder(): ProductDetailEventLogger.Builder = ProductEventMapper.map(this)
