package app.delivery.detail

import app.model.response.OrderDetailBean
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailEffect
import core.base.ViewEvent

/** The order detail page's product events (DeliveryDetailViewModel handles them). */
object FetchDetailViewModel {
    object ConfigEventType {
        /**
         * An ordered line's product was tapped. The view model hands it back as the effect, and
         * the screen opens the product's detail.
         */
        class ProductClick(
            val orderDetailData: OrderDetailBean.DeliveryStatus.DeliveryProductData
        ) : DeliveryDetailEffect(), ViewEvent
    }
}
