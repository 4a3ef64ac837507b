package mapper

import app.filter.ProductFilter
import app.tracking.PageInfo
import product.analytics.StoreEventLogger
import seller.SellerEntity

/** A store's view log: where it was opened from, its place in that list, the filter and the referrer. */
class StoreTrackingBuilder(private val store: SellerEntity) {
    var trackingScreen: PageInfo? = null
    var listId: Int = 0
    var filter: ProductFilter? = null
    var referrer: String? = null

    fun build(): StoreEventLogger.StoreTrackingData = ProductEventMapper.toStoreTrackingData(store).apply {
        entryPoint = trackingScreen
        position = listId
        sectionName = referrer
    }
}

fun SellerEntity.toStoreTrackingBuilder() = StoreTrackingBuilder(this)
