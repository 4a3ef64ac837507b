/*
 * Builds analytics payloads from list data: a product's detail-event builder and a store's
 * tracking data, each filled from the fields the list item already carries.
 */
package mapper

import app.model.response.ProductListData
import product.analytics.ProductDetailEventLogger
import product.analytics.StoreEventLogger
import seller.SellerEntity

/**
 * Turns a listed product or store into the tracking data its tap carries to the page it opens.
 */
object ProductEventMapper {
    /**
     * The product id goes both to the builder's constructor and into productId.
     */
    fun map(product: ProductListData.CouponProduct): ProductDetailEventLogger.Builder =
        ProductDetailEventLogger.Builder(product.id).apply {
            productId = product.id
            productName = product.name
            listPrice = product.price
            salePrice = product.salePrice
            // Both store fields are null when the product has no seller.
            storeId = product.seller?.id
            storeName = product.seller?.name
            isAdminDisplayed = product.isAd
        }

    /**
     * A store with a null seller id gets an empty id instead of null.
     */
    fun toStoreTrackingData(store: SellerEntity): StoreEventLogger.StoreTrackingData =
        StoreEventLogger.StoreTrackingData(store.getSellerId().orEmpty()).apply {
            name = store.getSellerName()
            isPartner = store.is_partner
        }
}
