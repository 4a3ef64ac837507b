/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package app.productoption

import kotlin.jvm.internal.Lambda

class ActionRunner(
    private val action: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
