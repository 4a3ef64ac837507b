/*
 * Wraps a no-argument callback in a function object that calls it.
 */
package app.coupon.ui

class ClickLambda(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
