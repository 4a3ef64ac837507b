package app.coupon

import android.os.Bundle
import app.checkout.state.DeliveryInfoState
import app.event.NavigationEvent3
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import app.navigation.FragmentNavigationHandler
import org.koin.core.component.get

class AddressResultHandler(private val viewModel: OrderPaymentScreen) : Function1<Bundle, Unit> {
    override fun invoke(result: Bundle) {
        // Acts only when the result sets isResult; a missing key counts as false.
        if (result.getBoolean("isResult", false)) {
            val navigationHandler = viewModel.get<FragmentNavigationHandler>()
            val event =
                viewModel.resolveState(viewModel.viewModel.stateKeys.deliveryInfo).shippingAddress?.let {
                    // Null text fields become empty strings, and a null isValidArea becomes false;
                    // isDefault and isRelocationArea are always true.
                    DeliveryAddressesDataTable(
                        id = it.id,
                        is_default = true,
                        name = it.name,
                        telephone = it.telephone.orEmpty(),
                        zipcode = it.zipcode.orEmpty(),
                        address1 = it.address1.orEmpty(),
                        address2 = it.address2.orEmpty(),
                        isValidArea = it.is_valid_area ?: false,
                        legalcode = it.legalcode.orEmpty(),
                        delivery_memo = it.delivery_memo.orEmpty(),
                        delivery_request_id = it.current_delivery_request_id.orEmpty()
                    )
                }
            // Nothing is sent when there is no shipping address.
            event?.let {
                navigationHandler.sendGlobalEvent(NavigationEvent3.GoToDeliveryForValid(event))
            }
        }
    }
}
