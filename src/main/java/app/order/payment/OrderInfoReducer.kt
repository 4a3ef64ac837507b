/*
 * Holds one order data value and returns it in place of any previous value, even null.
 */
package app.order.payment

import app.model.response.OrderTemporaryData

class OrderInfoReducer(private val orderInfo: OrderTemporaryData) : (OrderTemporaryData?) -> OrderTemporaryData {
    override fun invoke(p1: OrderTemporaryData?): OrderTemporaryData {
        return orderInfo
    }
}
