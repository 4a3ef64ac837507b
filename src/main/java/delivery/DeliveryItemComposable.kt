/*
 * Draws one delivery entry as a price row in a lazy list; tapping the row sends a global event
 * that opens that delivery's detail.
 */
package delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.order.renderPriceRow
import app.event.NavigationEvent3
import app.model.response.DeliveryListData
import app.navigation.FragmentNavigationHandler
import org.koin.core.component.get

class DeliveryItemComposable(
    val deliveryItem: DeliveryListData.DataEntity,
    val owner: DeliveryListScreen,
) {
    @Composable
    fun LazyItemScope.Content() {
        // On each tap, the callback takes the row's order id and looks up the navigation handler
        // from the owner through Koin.
        renderPriceRow(
            deliveryItem.id,
            deliveryItem.createdTime
        ) { orderId ->
            owner.get<FragmentNavigationHandler>()
                .sendGlobalEvent(NavigationEvent3.GoToDeliveryDetailEvent(orderId))
        }
    }
}
