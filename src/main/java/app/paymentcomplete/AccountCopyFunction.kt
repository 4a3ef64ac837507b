/*
 * Adapts a screen into a String callback that forwards each string to its accountCopyListener.
 */
package app.paymentcomplete

class AccountCopyFunction(private val receiver: PaymentCompleteScreen) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        with(receiver) {
            accountCopyListener(p1)
        }
    }
}
