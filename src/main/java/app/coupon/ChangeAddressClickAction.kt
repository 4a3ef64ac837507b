/*
 * Click callback that forwards to the screen's change-address listener.
 */
package app.coupon

class ChangeAddressClickAction(private val receiver: OrderPaymentScreen) : Function0<Unit> {
    override fun invoke() {
        receiver.clickChangeAddressListener()
    }
}
