/*
 * Builds a lazy-list item showing the order-received section, with an empty order code when it is
 * absent and a flag that is true only when the settlement code equals "NA".
 */
package app.paymentcomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.ui.OrderReceivedSection
import app.model.response.CheckOutCompleteData

fun AccountInfoItem(section: CheckOutCompleteData.DataEntity): @Composable LazyItemScope.() -> Unit = {
    OrderReceivedSection.ShowOrderReceived(
        section.order_cd ?: "",
        section.settlement?.code == "NA"
    )
}
