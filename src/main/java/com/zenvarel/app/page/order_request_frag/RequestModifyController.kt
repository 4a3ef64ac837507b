/*
 * Builds the delivery-request choice list for one shipping address as Epoxy models. The fragment
 * pushes the view model's InfoBean and ShipAddressBean into the two setter-backed properties, and
 * each assignment requests a delayed rebuild. addModel adds nothing until both are present. Once
 * both are present it emits a top spacer, one header row per delivery request with thin dividers
 * between rows, a memo field under the current request when its id is "5", and a final action row.
 * Header taps and memo-emptiness changes go back to ShopViewModel through the two small function
 * classes.
 */
package com.zenvarel.app.page.order_request_frag

import app.bridge2.GlobalEvent
import app.model.NoItemHolder
import app.epoxy.item.DeliveryRequestFinalEpoxyItem
import app.epoxy.item.DeliveryRequestHeaderEpoxyItemModel
import app.epoxy.item.DeliveryRequestMemoEpoxyItemModel
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.LinePaddingEpoxyItem
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.response.OrderTemporaryData.DataEntity.InfoBean
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import app.order.request.ShopViewModel

class RequestModifyController(
    val viewModel: ShopViewModel,
    private val globalEvent: GlobalEvent,
    private val completeSelectListener: () -> Unit
) : BasePagedEpoxyController(viewModel) {
    /**
     * Copied from infoBean when it is assigned. Assigning null to infoBean leaves the previous
     * list in place.
     */
    private var deliveryRequestsList: MutableList<InfoBean.DeliveryRequestsBean>? = null
    override var noItemHolderData: NoItemHolder = NoItemHolder("배송지를 선택해 주세요")
    var infoBean: InfoBean? = null
        set(value) {
            field = value
            if (value != null) {
                deliveryRequestsList = value.delivery_requests.toMutableList()
            }
            // The rebuild is requested even for null, and addModel then adds no models at all.
            requestDelayedModelBuild(DELAY_TIME)
        }
    var userInputShipAddressBean: ShipAddressBean? = null
        set(value) {
            field = value
            requestDelayedModelBuild(DELAY_TIME)
        }
    override val spanSize: Int = 1
    override fun addModel() {
        val shipAddressBean = userInputShipAddressBean
        val infoBean = this.infoBean
        // Both beans are required. For example, a ship address with no InfoBean yields an empty
        // list, without even the final row.
        if (arrayOf<Any?>(shipAddressBean, infoBean).contains(null)) return
        shipAddressBean!!
        infoBean!!
        LineColorEpoxyItem()
            .heightDp(8)
            .color("#ffffff")
            .id("topLineColor")
            .addTo(this)
        // Model ids are built from the index, so a row keeps its id only while the list order
        // stays the same.
        deliveryRequestsList?.forEachIndexed { index,any ->
            val deliveryRequestsBean: InfoBean.DeliveryRequestsBean = any
            // Dividers go only between rows. With three requests, dividers come before index 1 and
            // index 2.
            if(index != 0){
                LinePaddingEpoxyItem()
                    .heightDp(1)
                    .id("deliveryRequestTopLine$index")
                    .addTo(this)
            }
            DeliveryRequestHeaderEpoxyItemModel()
                .selectedOption(deliveryRequestsBean)
                .request(shipAddressBean)
                .onSelected(HeaderSelectReference(viewModel))
                .onTap(globalEvent)
                .id("deliveryRequestHeader$index")
                .addTo(this)
            // Only the request matching the address's current selection can show a memo, and it
            // appears directly under that header.
            if(deliveryRequestsBean.id == shipAddressBean.current_delivery_request_id) {
                // "5" is the direct-input request, which gets a memo field
                if(deliveryRequestsBean.id == "5"){
                    DeliveryRequestMemoEpoxyItemModel()
                        .withFixedId()
                        .selectedOption(deliveryRequestsBean)
                        .isEmptyWarning(viewModel.isEmptyWarning.value ?: false)
                        .onValidChanged(SetEmptyWarningReference(viewModel))
                        .request(shipAddressBean)
                        .addTo(this)
                }
            }
        }
        // Added whenever both beans exist, even if the request list is null or empty.
        DeliveryRequestFinalEpoxyItem()
            .withDefaultId()
            .setAction(completeSelectListener)
            .addTo(this)
    }

    companion object {
        /**
         * Delay in milliseconds for rebuilds triggered by the property setters.
         */
        const val DELAY_TIME = 50
    }

    /**
     * A tapped request row: the view model's headerSelect.
     */
    class HeaderSelectReference(private val viewModel: ShopViewModel) : (InfoBean.DeliveryRequestsBean) -> Unit {
        override fun invoke(request: InfoBean.DeliveryRequestsBean) = viewModel.headerSelect(request)
    }

    /**
     * The memo field's empty state: the view model's setIsEmptyWarning.
     */
    class SetEmptyWarningReference(private val viewModel: ShopViewModel) : (Boolean) -> Unit {
        override fun invoke(isEmpty: Boolean) = viewModel.setIsEmptyWarning(isEmpty)
    }

}
