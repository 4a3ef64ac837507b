/*
 * View state holding the observable list of delivery entries that the delivery list shows.
 */
package delivery

import app.model.response.DeliveryListData
import core.base.ObservableState2
import core.base.ViewState

data class DeliveryListState(
    val deliveryList: ObservableState2<List<DeliveryListData.DataEntity>>,
) : ViewState
