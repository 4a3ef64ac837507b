/*
 * Holds the delivery section's shipping address, which defaults to null.
 */
package app.checkout.state

import app.model.response.OrderTemporaryData

data class DeliveryInfoState(
    val shippingAddress: OrderTemporaryData.DataEntity.ShipAddressBean? = null
)
