/*
 * Click handler for ranking product items: maps the clicked product to tracking data, stamps it
 * with the page's current screen type and the given filter, then sends a product event through the
 * router resolved from Koin.
 */
package app.home.ranking

import app.event.TrackingEvent
import app.navigation.MainEventRouter
import mapper.ProductEventMapper
import app.filter.ProductFilter
import app.model.response.ProductListData
import org.koin.core.component.get

internal class GoToProductRef(val receiver: RankingHomePage) : (ProductListData.ProductDataBean, ProductFilter?) -> Unit {
    override fun invoke(product: ProductListData.ProductDataBean, position: ProductFilter?) {
        ProductEventMapper.map(product).also {
            it.screen = receiver.getScreenType()
            it.sortOption = position
        }.also {
            val productNavigationHandler = receiver.get<MainEventRouter>()
            productNavigationHandler.sendGlobalEvent(TrackingEvent.GoToProductPositionEvent(it, null, 0))
        }
    }
}
