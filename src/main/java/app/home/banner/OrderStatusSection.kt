/*
 * Emits a titled order-status area straight into the caller's layout, since it adds no container
 * of its own. It shows a title row, a counts row over the whole list, and an action row for two
 * fixed entries.
 */
package app.home.banner

import androidx.compose.runtime.Composable
import app.compose4.drawMenuTitleSection
import app.compose4.drawOrderStateCountsRow
import app.model.response.OrderStatus

@Composable
fun OrderStatusContent(
    orderStates: List<OrderStatus>,
    goToDeliveryDetailListener: () -> Unit,
    orderStateClickListener: (position : Int, eventTitle : String) -> Unit
) {

    drawMenuTitleSection("진행중인 주문", "최근 3개월", goToDeliveryDetailListener)

    drawOrderStateCountsRow(orderStateCounts = orderStates, orderStateClickListener)

    // Reads indices 5 and 6 directly, so orderStates must hold at least seven entries or this line
    // throws.
    OrderActionRow(
        orderStates[5].code, orderStates[5].label, orderStates[5].pending,
        orderStates[6].code, orderStates[6].label, orderStates[6].pending,
        orderStateClickListener
    )

}
