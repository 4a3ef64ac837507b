/*
 * Wraps any no-argument callback in a Function0 object whose invoke simply calls it.
 */
package app.filter.dialog

class UnitCallbackInvoker(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
