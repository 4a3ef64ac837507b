/*
 * Builds a lazy-list item that shows deposit details for a settlement entry with the section's
 * settlement price, routing copy actions to the owning screen's accountCopyListener through
 * AccountCopyFunction.
 */
package app.paymentcomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.ui.DepositInfo
import app.model.response.CheckOutCompleteData

fun AccountItem(
    owner: PaymentCompleteScreen,
    item: CheckOutCompleteData.DataEntity.SettlementEntity,
    section: CheckOutCompleteData.DataEntity
): @Composable LazyItemScope.() -> Unit = {

    DepositInfo(item, section.settlement_price, accountCopyListener = AccountCopyFunction(owner))
}
