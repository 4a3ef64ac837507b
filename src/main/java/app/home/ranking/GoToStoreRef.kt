/*
 * Click handler for ranking seller cards: builds store tracking data from the seller, sets the
 * clicked position and the page's screen description with no section name, and sends a store event
 * through the handler resolved from Koin.
 */
package app.home.ranking

import app.event.StoreEvent
import app.navigation.StoreNavigationHandler
import mapper.ProductEventMapper
import seller.SellerEntity
import org.koin.core.component.get

internal class GoToStoreRef(val receiver: RankingHomePage) : (SellerEntity, Int) -> Unit {
    override fun invoke(seller: SellerEntity, position: Int) {
        ProductEventMapper.toStoreTrackingData(seller).also {
            it.position = position
            it.screenType = receiver.getScreenType().description
            it.sectionName = null
        }.also {
            val storeNavigationHandler = receiver.get<StoreNavigationHandler>()
            storeNavigationHandler.sendGlobalEvent(
                StoreEvent.GoToStoreAmplitudeEvent(it.apply {
                    this.position = position
                })
            )
        }
    }
}
