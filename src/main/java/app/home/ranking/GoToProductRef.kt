package app.home.ranking

import app.event.ProductEvent
import app.navigation.ProductNavigationHandler
import app.product.ProductEventMapper
import com.zenvarel.app.page.filter_act.model2.ProductFilter2
import app.model.response.ProductListData
import org.koin.core.component.get

internal class GoToProductRef(val receiver: RankingHomePage) : (ProductListData.ProductDataBean, ProductFilter2?) -> Unit {
    /**
     * The second parameter, named position, is a ProductFilter2 and is stored as productFilter.
     */
    override fun invoke(product: ProductListData.ProductDataBean, position: ProductFilter2?) {
        ProductEventMapper.toProductEventBuilder(product).also {
            it.screenType = receiver.getScreenType()
            it.productFilter = position
        }.also {
            val productNavigationHandler = receiver.get<ProductNavigationHandler>()
            // The two trailing arguments are always null and 0 here.
            productNavigationHandler.sendGlobalEvent(ProductEvent.GoToProductPositionEvent(it, null, 0))
        }
    }
}
