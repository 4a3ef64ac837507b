/*
 * Acts as a thumbnail click callback: it maps the order's product with ProductEventMapper and
 * sends the result as a GoToProductPositionEvent through a MainEventRouter obtained from the
 * screen via Koin.
 */
package app.delivery.detail

import app.event.MainEvent
import app.navigation.MainEventRouter
import app.product.analytics.ProductEventMapper
import kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData
import org.koin.core.component.get

class ProductThumbnailClickReference(
    private val deliveryDetailViewModel: DeliveryDetailScreen
) : (DeliveryDetailData.DataBean.OrderDetailsBean, Boolean) -> Unit {

    override fun invoke(data: DeliveryDetailData.DataBean.OrderDetailsBean, isLong: Boolean) {
        // Orders with no product send nothing; the long-press flag becomes isFeatured on the
        // mapped event.
        val product = data.product ?: return

        // 1. 공통 유틸 사용하여 매핑
        val clickEvent = ProductEventMapper.map(product).apply {
            this.isFeatured = isLong
        }

        // 2. 이벤트 전달
        deliveryDetailViewModel.get<MainEventRouter>().sendGlobalEvent(
            MainEvent.GoToProductPositionEvent(
                productRowData = clickEvent
            )
        )
    }
}
