package app.event

import androidx.compose.foundation.lazy.LazyListState
import app.model.response.ProductListData
import app.tracking.LogParams
import app.tracking.PageInfo
import logging.Logger

/**
 * Logs the product cards a list shows and the ones tapped. Analytics services are not rebuilt in
 * this build: the events go to the app's log.
 */
class ProductEventLogger {
    fun logImpression(product: ProductListData.CouponProduct, section: LogParams.Section?, page: PageInfo?) {
        Logger.info("product impression ${product.id} section=${section?.name} page=$page")
    }

    fun logClick(
        product: ProductListData.CouponProduct,
        section: LogParams.Section?,
        page: PageInfo?,
        columnKey: String,
        listState: LazyListState,
    ) {
        Logger.info("product click ${product.id} section=${section?.name} page=$page at $columnKey (first visible ${listState.firstVisibleItemIndex})")
    }
}
