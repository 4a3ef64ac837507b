package app.epoxy.item

import app.model.response.OrderTemporaryData.DataEntity.InfoBean.DeliveryRequestsBean
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean

// The delivery request rows' names for the order sheet's request options and address fields.

/** The option's id ("5" is the direct-input request). */
val DeliveryRequestsBean.requestId: String? get() = id

/** The option's label. */
val DeliveryRequestsBean.requestName: String? get() = name

/** The request option the address has now. */
val ShipAddressBean.currentDeliveryRequestId: String? get() = current_delivery_request_id

/** The memo typed for the direct-input request: the page's working memo (deliveryMemo), sent as delivery_memo on its copy. */
var ShipAddressBean.deliveryMemoAlt: String?
    get() = deliveryMemo
    set(value) {
        deliveryMemo = value
    }

/** A copy of the address on request [requestId], with the working memo that copy() leaves out. */
fun ShipAddressBean.withDeliveryRequest(requestId: String?): ShipAddressBean =
    copy(current_delivery_request_id = requestId).also { it.deliveryMemo = deliveryMemo }
