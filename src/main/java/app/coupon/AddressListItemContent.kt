/*
 * Renders the orderer-info section as a lazy-list item from the given state, wiring its name,
 * phone, email, expand and focus callbacks to listener objects that are each built around the same
 * OrderPaymentScreen.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.OrdererInfoState
import app.orderer.OrdererInfoSection

class AddressListItemContent(
    private val uiState: OrdererInfoState,
    private val viewModel: OrderPaymentScreen
) {
    @Composable
    fun LazyItemScope.invoke() {
        OrdererInfoSection(
            ordererInfoState = uiState,
            nameChangedListener = InputOrdererNameListener(viewModel),
            phoneChangedListener = InputOrdererPhoneNumberListener(viewModel),
            emailChangedListener = InputOrdererEmailListener(viewModel),
            viewExpandListener = ClickedOrdererViewExpandListener(viewModel),
            freeFocusListener = FreeFocusListener(viewModel)
        )
    }
}
