/*
 * Wraps a payment-option click as a no-argument function that hands the selected pay type to
 * onSelected.
 */
package app.payment.option

import app.model.response.OrderTemporaryData

class TossPayGuardAction(
    private val selectedItem: OrderTemporaryData.DataEntity.PayType?,
    private val paymentOption: OrderTemporaryData.SettlementTypeBean,
    private val onSelected: (OrderTemporaryData.DataEntity.PayType) -> Unit
) : () -> Unit {

    override fun invoke() {
        selectedItem?.let {
            if (paymentOption.isDisabled.not()) {
                // Nothing runs when selectedItem is null or the option is disabled, and "tosspay"
                // also leaves onSelected uncalled.
                when (paymentOption.paymentMethod) {
                    "tosspay" -> {
                    }
                    else -> onSelected(it)
                }
            }
        }
    }
}
