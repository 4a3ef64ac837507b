package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import checkout.AddressUiState
import orderer.OrdererInfoSection

class AddressListItemContent(
    private val uiState: AddressUiState,
    private val viewModel: OrderPaymentScreen
) {
    @Composable
    fun LazyItemScope.invoke() {
        // Every callback wraps the same screen, so each orderer field edit, expand click or focus
        // release routes back through OrderPaymentScreen.
        OrdererInfoSection(
            uiState = uiState,
            onNameChange = InputOrdererNameListener(viewModel),
            onPhoneChange = InputOrdererPhoneNumberListener(viewModel),
            onEmailChange = InputOrdererEmailListener(viewModel),
            onExpandClick = ClickedOrdererViewExpandListener(viewModel),
            onFreeFocus = FreeFocusListener(viewModel)
        )
    }
}
