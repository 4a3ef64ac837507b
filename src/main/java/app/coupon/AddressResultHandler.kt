/*
 * Handles a result Bundle for the order-payment screen: when the result is flagged, it builds a
 * DeliveryAddressesDataTable from the current shipping address and sends it in a global navigation
 * event.
 */
package app.coupon

import android.os.Bundle
import app.checkout.state.DeliveryInfoState
import event.NavigationEvent
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import app.navigation.FragmentNavigationHandler
import org.koin.core.component.get

class AddressResultHandler(private val viewModel: OrderPaymentScreen) : Function1<Bundle, Unit> {
    override fun invoke(result: Bundle) {
        // A missing isResult key counts as false, so nothing happens.
        if (result.getBoolean("isResult", false)) {
            val navigationHandler = viewModel.get<FragmentNavigationHandler>()
            // Reads the state stored under the view model's key as DeliveryInfoState; a null
            // shippingAddress gives a null event, and nothing is sent.
            val event =
                (viewModel.resolveState(viewModel.viewModel.uiStateKey.key) as DeliveryInfoState).shippingAddress?.let {
                    // Null strings become empty strings and a null isValidArea becomes false;
                    // isDefault and isRelocationArea are always true.
                    DeliveryAddressesDataTable(
                        addressId = it.addressId,
                        isDefault = true,
                        name = it.receiverName,
                        phone = it.telephone.orEmpty(),
                        zipCode = it.zipcode.orEmpty(),
                        address1 = it.address1.orEmpty(),
                        address2 = it.address2.orEmpty(),
                        isValidArea = it.isValidArea ?: false,
                        legalCode = it.legalCode.orEmpty(),
                        deliveryMemo = it.deliveryMemo.orEmpty(),
                        currentDeliveryRequestId = it.currentDeliveryRequestId.orEmpty(),
                        isRelocationArea = true
                    )
                }
            event?.let {
                navigationHandler.sendGlobalEvent(NavigationEvent.GoToDeliveryForValidEvent(event))
            }
        }
    }
}
