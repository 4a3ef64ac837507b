/*
 * Click callback sending an empty view event to the owner's view model.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class OrderPaymentClickFunction(private val owner: OrderPaymentScreen) : () -> Unit {
    override fun invoke() { owner.viewModel.sendEvent(CheckoutEvent.ViewEvent.EmptyViewEvent) }
}
