/*
 * Runs the wrapped action only if the captured enabled flag is true.
 */
package app.productoption

import kotlin.jvm.internal.Lambda

class EnabledAction(
    private val enabled: Boolean,
    private val action: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (enabled) {
            action()
        }
    }
}
