package app.ui.phonecertify

/**
 * Fits any () -> Unit slot; every call goes to owner.i.b().
 */
class DialogDismissAction(private val owner : CouponCartHolder) : () -> Unit {
    override fun invoke() {
        owner.i.b()
    }
}
