/*
 * List-item content showing the order button, whose click goes through OrderPaymentClickFunction
 * for this owner.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

class OrderPaymentItemContent(private val owner: OrderPaymentScreen) {
    @Composable fun LazyItemScope.invoke() {
        orderButton(orderPaymentListener = OrderPaymentClickFunction(owner))
    }
}
