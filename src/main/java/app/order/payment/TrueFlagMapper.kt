/*
 * Maps any Boolean to true, setting a flag on.
 */
package app.order.payment

internal object TrueFlagMapper : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean {
        return true
    }
}
