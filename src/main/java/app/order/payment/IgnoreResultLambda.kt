/*
 * Callback on OrderTemporaryData that ignores its argument and always returns null.
 */
package app.order.payment

import app.model.response.OrderTemporaryData

object IgnoreResultLambda : Function1<OrderTemporaryData, Any?> {
    override fun invoke(data: OrderTemporaryData): Any? {
        return null
    }
}
