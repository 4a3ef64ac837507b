package paymentdialog

import app.model.response.FastPayData
import app.mvi.FragmentEventViewModel

/**
 * The view model of the PG payment page (PaymentFragment): it keeps the fast pay data the order
 * sheet passed in.
 */
class PaymentDialogViewModel : FragmentEventViewModel() {
    var fastPayData: FastPayData? = null
}
