package app.ui.phonecertify

/**
 * Fits any () -> Unit slot; every call dismisses owner's dialog.
 */
class DialogDismissAction(private val owner : CouponCartHolder) : () -> Unit {
    override fun invoke() {
        owner.dialog?.dismiss()
    }
}
