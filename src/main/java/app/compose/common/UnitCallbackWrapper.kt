/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package app.compose.common

class UnitCallbackWrapper(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
