/*
 * A lazy-list item that shows the payment method choices from the temporary order data. It marks
 * uiState's pay type as selected and routes taps through PaymentClickListener to the presenter.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.PaymentTypeState
import app.model.response.OrderTemporaryData
import app.payment.option.PaymentMethodContent

@Composable
fun LazyItemScope.PaymentMethodItem(paymentMethods: OrderTemporaryData, uiState: PaymentTypeState, presenter: OrderPaymentScreen) {
    PaymentMethodContent(
        orderTemporaryData = paymentMethods,
        selectPaymentType = uiState.paymentType,
        paymentClickListener = PaymentClickListener(presenter)
    )
}
