/*
 * Function0 wrapper that forwards each invoke call straight to the given callback.
 */
package app.filter.dialog

class UnitCallbackRelay(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
