/*
 * Click handler that reads the seller from the screen's first product item section. When a seller
 * id exists, it sends a store tracking event through a StoreNavigationHandler obtained with Koin's
 * get.
 */
package app.product.detail2

import app.event.StoreEvent
import app.navigation.StoreNavigationHandler
import org.koin.core.component.get
import product.analytics.StoreEventLogger.StoreTrackingData

internal class GoToStoreReference(private val receiver: ProductDetailScreen) : Function0<Unit> {

    override fun invoke() {
        val optionGroup = receiver.value(receiver.viewModel.viewState.productItemSection1)
        // The handler returns without sending anything when the section, its data or its seller is
        // null, or when the seller has no id.
        val seller = optionGroup?.data?.seller ?: return
        val sellerId = seller.id ?: return

        val event = StoreEvent.GoToStoreAmplitudeEvent(builder = StoreTrackingData(sellerId).apply {
            name = seller.name
            isPartner = seller.is_partner
        })
        receiver.get<StoreNavigationHandler>().sendGlobalEvent(event)
    }
}
