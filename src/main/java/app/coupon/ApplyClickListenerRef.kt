/*
 * A no-argument callback bound to an OrderPaymentScreen. Each call reads the current coupon info
 * state and sends a global event that opens the order coupon fragment with that data.
 */
package app.coupon

import app.event.NavigationEvent3
import app.navigation.FragmentNavigationHandler
import org.koin.core.component.get

internal class ApplyClickListenerRef(private val receiver: OrderPaymentScreen) : () -> Unit {

    override fun invoke() {

        val navigator = receiver.get<FragmentNavigationHandler>()
        val data = receiver.stateValue(receiver.viewModel.stateKeys.couponInfoState)

        navigator.sendGlobalEvent(
            NavigationEvent3.GoToOrderCouponFragmentEvent(
                data.selectCouponData,
                data.ordersCouponsData
            )
        )
    }
}
