/*
 * Wraps a completed-checkout section in a lazy-list item lambda that renders it with
 * CheckoutCompleteScreen.ShowCheckoutComplete.
 */
package app.paymentcomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.ui.CheckoutCompleteScreen
import app.model.response.CheckOutCompleteData

fun PlainSectionItem(section: CheckOutCompleteData.DataEntity): @Composable LazyItemScope.() -> Unit = {
    CheckoutCompleteScreen.ShowCheckoutComplete(section)
}
