/*
 * Wraps a no-argument listener as a function object, forwarding each invoke to it.
 */
package app.holder

class UnitCallbackFunction(
    private val listener: () -> Unit
) : () -> Unit {
    override fun invoke() {
        this.listener.invoke()
    }
}
