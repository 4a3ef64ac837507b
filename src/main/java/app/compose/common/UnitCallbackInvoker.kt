/*
 * Function object that forwards every invoke call straight to the wrapped callback.
 */
package app.compose.common

class UnitCallbackInvoker(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
