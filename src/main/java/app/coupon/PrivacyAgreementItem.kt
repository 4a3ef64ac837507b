/*
 * A lazy-list item that shows the expandable total-price summary for TotalPriceState, reporting
 * expand toggles through ClickedTotalPriceViewExpandListener.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.state.TotalPriceState

@Composable
fun LazyItemScope.PrivacyAgreementItem(state: TotalPriceState, presenter: OrderPaymentScreen) {
    showExpandableSummary(
        totalPriceState = state,
        changeTotalPriceViewExpandedState = ClickedTotalPriceViewExpandListener(presenter)
    )
}
